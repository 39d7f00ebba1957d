package com.talvovia.operator.common.constant

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * Animation configuration specifications for Operator
 *
 */
class AnimationSpecs {
    /**
     * Both specs are typed for Float values and share the same easing; the slow variant runs 500
     * ms longer, 1500 ms against 1000 ms.
     */
    companion object {
        /**
         * Container animation
         * 1 second duration with fast out slow in easing
         */
        val containerAnimation: AnimationSpec<Float> = tween(
            durationMillis = 1000,
            easing = FastOutSlowInEasing
        )

        /**
         * Slower container animation
         * 1.5 second duration
         */
        val containerSlowAnimation: AnimationSpec<Float> = tween(
            durationMillis = 1500,
            easing = FastOutSlowInEasing
        )
    }
}
