/*
 * Two team divisions, men and women; declaration order sets each ordinal.
 */
package com.jalrelix.config.core.entity

enum class TeamDivision {
    MEN, WOMEN
}
