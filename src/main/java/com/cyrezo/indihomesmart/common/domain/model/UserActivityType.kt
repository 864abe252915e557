/*
 * Kinds of user activity, with toString giving a display label for each.
 */
package com.cyrezo.indihomesmart.common.domain.model

enum class UserActivityType {
    PAIR,
    CONTROL,
    NONE;

    override fun toString(): String {
        return when (this) {
            PAIR -> "Pair"
            CONTROL -> "Control"
            else -> ""
        }
    }
}
