/*
 * Holds the nullable season and team names shown by a season header cell.
 */
package com.jalrelix.teams.ui.models.roaster

class TeamRoasterSeasonHeaderUi(val seasonName: String?, val teamName: String?)
