// Stand-in for com.airbnb.android:lottie-compose 6.1.0, which Maven can't resolve here (its POM
// imports androidx.compose:compose-bom 2023.06.00, which the registry doesn't serve): the members
// the passenger assist sheet calls, drawn with the served view library's LottieAnimationView,
// which runs the animation itself.
package com.airbnb.lottie.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

sealed interface LottieCompositionSpec {
    data class Asset(val assetName: String) : LottieCompositionSpec
}

/** The composition read from the spec; null when the asset is missing or unreadable. */
@Composable
fun rememberLottieComposition(spec: LottieCompositionSpec): State<LottieComposition?> {
    val context = LocalContext.current
    return remember(spec) {
        mutableStateOf(
            when (spec) {
                is LottieCompositionSpec.Asset -> LottieCompositionFactory.fromAssetSync(context, spec.assetName).value
            }
        )
    }
}

/** The view plays the animation on its own, so the progress handed back stays at the start. */
@Composable
fun animateLottieCompositionAsState(composition: LottieComposition?, iterations: Int = 1): State<Float> =
    remember(composition, iterations) { mutableStateOf(0f) }

@Composable
fun LottieAnimation(composition: LottieComposition?, progress: () -> Float, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context -> LottieAnimationView(context).apply { repeatCount = LottieDrawable.INFINITE } },
        modifier = modifier,
        update = { view ->
            if (composition != null && view.composition != composition) {
                view.setComposition(composition)
                view.playAnimation()
            }
        }
    )
}
