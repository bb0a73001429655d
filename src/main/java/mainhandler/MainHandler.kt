package mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {
    /**
     * Any failure building the main handler leaves this null instead of failing object
     * initialisation.
     */
    private val main: HandlerDispatcher? = try {
        createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
    } catch (e: Throwable) {
        null
    }
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Async handler is only available for P+
            val cls = Handler::class.java
            val method = cls.getDeclaredMethod("createAsync", Looper::class.java)
            // createAsync is static, hence the null receiver. Failures here are not caught and
            // reach the caller.
            method.invoke(null, looper) as Handler
        } else try {
            // On older platforms we need to use reflection to retrieve the async constructor
            val cls = Handler::class.java
            val constructor = cls.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
            // Arguments are looper, no callback, async true.
            constructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Without the hidden constructor a plain handler is used
            Handler(looper)
        }
    }
}
