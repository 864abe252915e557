/*
 * Passes EditText changes to callers in three ways: a listener that forwards each TextWatcher
 * callback to optional lambdas, a Flow of the text, and a lambda run after each edit. Each call
 * adds a new watcher. Only the Flow removes its watcher, and it does so when collection stops.
 */
package com.cyrezo.indihomesmart.common.utils.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/**
 * The before-change and on-change lambdas may be null and are then skipped; afterTextChanged is
 * required.
 */
fun EditText.onTextChangeListener(
    beforeTextChanged: ((CharSequence, Int, Int, Int) -> Unit)?,
    onTextChanged: ((CharSequence, Int, Int, Int) -> Unit)?,
    afterTextChanged: (Editable) -> Unit
) {
    this.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            onTextChanged?.invoke(s, start, before, count)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            beforeTextChanged?.invoke(s, start, count, after)
        }

        override fun afterTextChanged(s: Editable) {
            afterTextChanged.invoke(s)
        }
    })
}

@ExperimentalCoroutinesApi
fun EditText.asFlow(): Flow<String> = callbackFlow {
    val listener = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // trySend does not suspend, as a callback cannot; the value is lost if the channel
            // buffer is full.
            trySend(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    }
    addTextChangedListener(listener)
    awaitClose { removeTextChangedListener(listener) }
}.onStart { emit(text.toString()) }

inline fun EditText.afterTextChanged(crossinline afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}
