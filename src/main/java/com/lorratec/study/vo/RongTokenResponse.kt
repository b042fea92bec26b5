/*
 * Holds a token reply as a numeric code, the token string and a message.
 */
package com.lorratec.study.vo

data class RongTokenResponse(val code: Int, val token: String, val msg: String)
