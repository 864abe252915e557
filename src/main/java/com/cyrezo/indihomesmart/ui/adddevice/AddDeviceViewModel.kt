/*
 * Declares an empty class with no constructor parameters or members.
 */
package com.cyrezo.indihomesmart.ui.adddevice

class AddDeviceViewModel
