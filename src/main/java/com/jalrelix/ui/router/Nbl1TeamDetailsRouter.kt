/*
 * Marker router type that extends TeamDetailsRouter without adding any members.
 */
package com.jalrelix.ui.router

import com.jalrelix.teams.ui.router.TeamDetailsRouter

interface Nbl1TeamDetailsRouter : TeamDetailsRouter
