/*
 * Subclassing TypeToken captures SharingDataModel as a generic Type for Gson to use.
 */
package com.cyrezo.indihomesmart.ui.profile.sharing

import com.google.gson.reflect.TypeToken
import com.cyrezo.indihomesmart.common.domain.model.SharingDataModel

class SharingDataModelType : TypeToken<SharingDataModel>()
