/*
 * Pairs a non-null player id and name, and is Serializable for Java object serialization.
 */
package com.jalrelix.teams.core.entity

import java.io.Serializable

class TeamRoasterInfoParams(val playerId: String, val playerName: String) : Serializable
