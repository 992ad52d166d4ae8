/*
 * Fills the layout with 500 randomly colored and sized squares that fall from above the top edge
 * to the bottom while spinning. Their starts are staggered across the given duration, all
 * animators run together in one set, and each square's view is removed when its fall ends.
 */
package com.alvavio.mobile.android.commonui.view.confetti

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import kotlin.random.Random

/**
 * Default animation duration in milliseconds
 */
private const val DEFAULT_ANIMATION_DURATION = 1500L

/**
 * Number of confetti items
 */
private const val CONFETTI_SIZE = 500

/**
 * FrameLayout custom view for displaying confetti items
 */
class ConfettiLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    private val animations: MutableList<Animator> = mutableListOf()

    /**
     * Begin the animation display
     */
    fun startAnimation(animationDurationMS: Long = DEFAULT_ANIMATION_DURATION) {
        val confetti = mutableListOf<ConfettiItem>()

        repeat(CONFETTI_SIZE) {
            confetti.add(ConfettiItem())
        }

        // Only the newest run's animators are tracked, so stopAnimation cannot reach an earlier
        // run.
        animations.clear()

        confetti.forEachIndexed { index, item ->
            val view = View(context)
            view.setBackgroundColor(item.color)
            view.layoutParams = LayoutParams(item.width, item.height)
            view.y = -100f
            // This needs a laid-out width above zero, since nextInt rejects an empty range.
            view.x = Random.nextInt(0, width).toFloat()

            addView(view)

            // Integer division: 1500 / 500 gives 3 ms per step, so the last item waits 1497 ms,
            // and durations under 500 give every item zero delay.
            val delay = index * (animationDurationMS / CONFETTI_SIZE)

            val animFly = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.y, height.toFloat())
            animFly.interpolator = LinearInterpolator()
            animFly.startDelay = delay
            animFly.duration = 200

            val animRotate = ObjectAnimator.ofFloat(view, View.ROTATION, (360 * 3 * Math.random()).toFloat())
            animRotate.interpolator = LinearInterpolator()
            animRotate.startDelay = delay
            animRotate.duration = 200
            animations.add(animFly)
            animations.add(animRotate)

            animFly.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(anim: Animator) {
                    removeView(view)
                }
            })
        }
        val set = AnimatorSet()
        set.playTogether(animations)
        // Setting the set's duration replaces the 200 ms given to each child animator.
        set.duration = animationDurationMS
        set.start()
    }

    /**
     * Force animation to end if any
     */
    fun stopAnimation() {
        if (animations.isEmpty()) return
        // end() jumps each animator to its final value and fires onAnimationEnd, so the fall
        // listeners remove their views.
        animations.forEach { it.end() }
    }
}
