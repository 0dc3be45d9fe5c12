package com.quararen.matisse

/**
 * Image types that can be picked.
 */
enum class MimeType(val mime: String) {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp")
}
