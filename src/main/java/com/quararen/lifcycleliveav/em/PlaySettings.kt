package com.quararen.lifcycleliveav.em

// The player's settings: how the cache follows the network, and the picture's rotation.

/** Quickness: 1 s cache; Fluency: 5 s cache; Auto: between 1 and 5 s. */
enum class PlayAutoAdjust { QuicknessMODEL, FluencyMODEL, AutoMDOEL }

/** The picture is shown upright: the live SDK's portrait rotation (0). */
fun renderRotation() = 0
