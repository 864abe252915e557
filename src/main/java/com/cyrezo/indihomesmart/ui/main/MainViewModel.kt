/*
 * Declares a ViewModel subclass with no state or methods.
 */
package com.cyrezo.indihomesmart.ui.main

import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
}
