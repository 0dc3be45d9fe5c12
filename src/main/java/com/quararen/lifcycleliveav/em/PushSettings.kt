package com.quararen.lifcycleliveav.em

// The pusher's settings: camera, push mode, quality, and the SDK values each one stands for.

enum class CameraType { FrontCamera, BackCamera }

/** NONM: a plain broadcast; PK: half-screen beside the opponent; LINKVIDEO: a small link-mic window. */
enum class PushType { NONM, PK, LINKVIDEO }

enum class VideoQualityType { SD, HD, FHD, BD, LINKMACMAIN, LINKMACSUB }

/** The live SDK's video quality values (standard, high, super, ultra; link-mic main and sub publisher). */
fun sdVideoQuality() = 1
fun hdVideoQuality() = 2
fun fhdVideoQuality() = 3
fun bdVideoQuality() = 7
fun linkMicMainVideoQuality() = 4
fun linkMicSubVideoQuality() = 5

/** The live SDK's resolution values: 540x960 for a broadcast, 360x640 in PK, 320x480 for a link-mic window. */
fun normalVideoResolution() = 1
fun pkVideoResolution() = 0
fun linkVideoResolution() = 6

/** Hardware encoding when the device has it, else software. */
fun hardwareAccelerationType() = 2
