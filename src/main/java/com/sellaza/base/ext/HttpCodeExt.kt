package com.sellaza.base.ext

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.quararen.renovace2.Renovace
import com.sellaza.base.bean.common.CommonModel
import com.sellaza.base.env.EnvironmentConfig
import io.reactivex.Observable
import java.util.Locale

/** Keeps the envelope; a failed code becomes a RenovaceException with the server's code and message. */
fun <M : CommonModel> Observable<M>.onlyFilterHttpCode(): Observable<M> = map { checkCode(it) }

@JvmName("onlyFilterHttpCodeOf")
fun <M : CommonModel> onlyFilterHttpCode(observable: Observable<M>): Observable<M> = observable.onlyFilterHttpCode()

fun <M : CommonModel> Observable<M>.listOnlyFilterHttpCode(): Observable<M> = map { checkCode(it) }

internal fun <M : CommonModel> checkCode(model: M): M {
    if (!model.isSuccess) {
        throw Renovace.failed(model.code, model.message)
    }
    return model
}

/** Shows the text as a short toast (from any thread). */
fun String.asToast(context: Context) {
    val text = this
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    } else {
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }
}

fun appContext(): Context = EnvironmentConfig.getApplication()

/** The number with the given count of decimals. */
fun floatFormat(value: Number, digits: Int): String = String.format(Locale.US, "%.${digits}f", value.toDouble())
