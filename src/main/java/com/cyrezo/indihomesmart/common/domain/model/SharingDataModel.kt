/*
 * Holds a share's account details and a replaceable list of device privileges.
 */
package com.cyrezo.indihomesmart.common.domain.model

data class SharingDataModel(
    val ndmain: String,
    val username: String,
    val password: String,
    val relationName: String,
    var devicePrivilege: List<DevicePrivilege>
)
