/*
 * Lists the supported brands and maps each one to a display name and a drawable logo from the
 * common module's resources.
 */
package com.cyrezo.indihomesmart.common.domain.model

import com.cyrezo.indihomesmart.common.R

enum class BrandType {
    INDIHOMESMART, BARDI, ARBIT, EAZY_CAM, AVARO, T3, IMMERSIVE_TECH, DEON;

    /**
     * The display text does not follow the constant name. For example, INDIHOMESMART shows as
     * "IndiHome Eazy". Both getters use an exhaustive when, so a new constant without a branch in
     * each fails to compile.
     */
    val displayName: String
        get() = when (this) {
            EAZY_CAM -> "EazyCam"
            INDIHOMESMART -> "IndiHome Eazy"
            BARDI -> "Bardi"
            ARBIT -> "Arbit"
            AVARO -> "Avaro"
            T3 -> "T3 Technology"
            IMMERSIVE_TECH -> "Immersive Tech"
            DEON -> "DEON"
        }

    val iconRes: Int
        get() = when (this) {
            EAZY_CAM -> R.drawable.eazycam_logo
            INDIHOMESMART -> R.drawable.ic_brand_indihome_eazy
            BARDI -> R.drawable.ic_bardi
            ARBIT -> R.drawable.ic_arbit
            AVARO -> R.drawable.ic_avaro
            T3 -> R.drawable.ic_t3
            IMMERSIVE_TECH -> R.drawable.ic_immersive
            DEON -> R.drawable.ic_deon
        }
}
