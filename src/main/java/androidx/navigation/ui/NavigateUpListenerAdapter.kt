package androidx.navigation.ui

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Implementation to support passing a lambda for [AppBarConfiguration.OnNavigateUpListener]
 */
class NavigateUpListenerAdapter(
    private val function: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun onNavigateUp(): Boolean = function()

    /**
     * Delegate to the underlying function for FunctionAdapter comparison
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Adapters compare equal when they wrap the same function, even if the lambda was adapted
        // twice.
        return other is AppBarConfiguration.OnNavigateUpListener &&
                other is FunctionAdapter &&
                function == other.functionDelegate
    }

    override fun hashCode(): Int {
        // Uses the wrapped function's hash so it stays consistent with equals.
        return function.hashCode()
    }
}
