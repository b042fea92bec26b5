package com.lorratec.study.social

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorratec.study.backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** A POST to the backend replacement as any client sends it (the app's own proxy setting routes it). */
internal fun post(endpoint: String, vararg kv: Pair<String, String>): String {
    val c = URL("http://app.example/Index/Api/$endpoint").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
    c.outputStream.use { out ->
        out.write(kv.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
    }
    return c.inputStream.readBytes().toString(Charsets.UTF_8)
}

/** Opens a third account (学员0000, invited by 李明) as a new user does, and returns its userid. */
internal fun newcomer(backend: BackendServer, mobile: String = "13700000000"): Int {
    post("verificationCode", "mobile" to mobile)
    post("loginRegister", "mobile" to mobile, "code" to backend.lastCode(mobile)!!, "password" to "123456",
        "invite_code" to backend.user("13800000000")!!.get("invite_code").asString)
    return backend.user(mobile)!!.get("userid").asInt
}

/** Every text shown in a view and its children. */
internal fun texts(v: View?): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}
