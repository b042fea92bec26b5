/*
 * Holds one banner's image URL, link, click type and cached color, where 0 means none yet.
 */
package com.torlavia.banner

data class Banner(var imgUrl: String, var link: String, val type: Int = 0) {
    var color: Int = 0
}
