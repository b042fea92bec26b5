/*
 * Menu entry whose picture comes from either a resource id or an image URL, with a mutable checked
 * flag.
 */
package com.lorratec.study.vo

import java.io.Serializable

class ImageTextMenu : Serializable {
    val id: Int
    val text: String
    val resId: Int
    val imageUrl: String?
    var isChecked = false

    /**
     * Resource form: imageUrl stays null.
     */
    constructor(id: Int, text: String, resId: Int) {
        this.id = id
        this.text = text
        this.resId = resId
        imageUrl = null
    }

    /**
     * URL form: resId is set to 0.
     */
    constructor(id: Int, text: String, imageUrl: String?) {
        this.id = id
        this.text = text
        resId = 0
        this.imageUrl = imageUrl
    }
}
