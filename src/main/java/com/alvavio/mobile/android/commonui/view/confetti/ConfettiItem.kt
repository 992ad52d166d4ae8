package com.alvavio.mobile.android.commonui.view.confetti

import android.graphics.Color
import kotlin.random.Random

/**
 * Custom confetti entity
 */
data class ConfettiItem(
    val color:Int = Color.rgb(
        Random.nextInt(0, 255),
        Random.nextInt(0, 255),
        Random.nextInt(0, 255)),
    val width: Int = Random.nextInt(5,50),
    val height: Int = Random.nextInt(5,50)
)
