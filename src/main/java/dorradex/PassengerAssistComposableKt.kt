/*
 * Builds the passenger assistance screen in Compose: a themed top bar with a close action, one or
 * two message banners, an embedded web page and a loading spinner. PassengerAssistScreen collects
 * the view model's state and passes it, with the done and URL-opened callbacks, to
 * PassengerAssist, which lays out everything else from that state alone. Links inside the embedded
 * page are not followed; each requested URL goes back through onUrlChange to the view model.
 */
package dorradex

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.lorrebex.PassengerAssistUIState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.avantiwestcoast.R
import ui.AppTheme
import palette.AppColors
import androidx.compose.ui.graphics.Color
import refund.confirmation2.RefundConfirmationViewModel
import compose.theme.RailTheme

@Composable
fun PassengerAssistScreen(viewModel: RefundConfirmationViewModel) {
    AppTheme {
        // Reading value inside the composable subscribes to the collected state, so each new state
        // the view model emits recomposes the screen.
        val state = unwrapState(viewModel.state.collectAsState())
        PassengerAssist(
            state, viewModel::onDoneClicked, viewModel::onUrlOpened
        )
    }
}

@Composable
fun PassengerAssist(
    state: PassengerAssistUIState,
    onCloseClick: () -> Unit,
    onUrlChange: (String) -> Unit
) {
    Column {
        TopBar(onCloseClick)
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .background(Color.White),
        ) {
            Column {
                // The timing banner appears only when isNotInTime is true; the pre-filled banner
                // below it always appears.
                if (state.isNotInTime) {
                    MessageBanner(
                        stringResource(R.string.passenger_assist_less_then_two_hours_message)
                    )
                }
                MessageBanner(stringResource(R.string.passenger_assist_pre_filled_message))
                // No web content is composed while url is null.
                state.url?.let { WebView(it, onUrlChange) }
            }
            // Declared after the Column in the same Box, so the centred spinner draws on top of
            // the page while isLoading is true.
            if (state.isLoading) {
                ProgressView(
                    Modifier.align(Alignment.Center).height(86.dp)
                )
            }
        }
    }
}

private fun unwrapState(state: State<PassengerAssistUIState>) = state.value

@Composable
fun TopBar(onCloseClick: () -> Unit) {
    val shape = RoundedCornerShape(
        topStart = RailTheme.dimensions.cornerRadius,
        topEnd = RailTheme.dimensions.cornerRadius,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
    // Background comes after the horizontal padding, so this 10dp strip at 70% opacity is inset on
    // both sides above the full-width bar.
    Box(
        modifier = Modifier
            .height(10.dp)
            .fillMaxWidth()
            .padding(start = RailTheme.dimensions.spacing, end = RailTheme.dimensions.spacing)
            .background(RailTheme.colors.primary.copy(alpha = 0.7f), shape)
    )
    // Here background comes before padding, so the colour spans the full width and the padding
    // only insets the two texts.
    Box(
        modifier = Modifier
            .defaultMinSize(minHeight = 50.dp)
            .fillMaxWidth()
            .background(RailTheme.colors.primary, shape)
            .padding(start = RailTheme.dimensions.spacing, end = RailTheme.dimensions.spacing)
    ) {
        Text(
            text = stringResource(R.string.passenger_assist_app_bar_title),
            modifier = Modifier.align(Alignment.Center),
            color = RailTheme.colors.onPrimary,
            style = RailTheme.typography.title
        )
        // Only this close label is clickable, and it calls onCloseClick.
        Text(
            text = stringResource(R.string.passenger_assist_app_bar_close_btn),
            modifier = Modifier.align(Alignment.CenterEnd).clickable(onClick = onCloseClick),
            color = RailTheme.colors.onPrimary,
            style = RailTheme.typography.button
        )
    }
}


@Composable
fun MessageBanner(message: String) {
    // Padding comes after background, so the banner colour also fills the padded area.
    Text(
        text = message,
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.bannerBackground)
            .padding(
                start = RailTheme.dimensions.wideSpacing,
                top = RailTheme.dimensions.spacing,
                end = RailTheme.dimensions.wideSpacing,
                bottom = RailTheme.dimensions.spacing,
            ),
        style = RailTheme.typography.body
    )
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebView(url: String, onUrlChange: (String) -> Unit) {
    // factory runs once, so JavaScript and the client holding the first onUrlChange are set a
    // single time. update loads url after creation and again when recomposition passes a new url.
    AndroidView(factory = { context -> WebView(context)
        .apply { settings.javaScriptEnabled = true }
        .apply { webViewClient = WebViewUrlOverrideClient(onUrlChange) }
    }, modifier = Modifier.fillMaxSize(), update = { webView -> webView.loadUrl(url) })
}

@Composable
fun ProgressView(modifier: Modifier) {
    // composition.value stays null until the asset has loaded, so nothing is drawn before then.
    val composition = rememberLottieComposition(LottieCompositionSpec.Asset("lottie/awc_loading_spinner.zip"))
    // Integer.MAX_VALUE iterations keep the spinner looping for as long as it is shown.
    val progress = animateLottieCompositionAsState(
        composition = composition.value,
        iterations = Integer.MAX_VALUE,
    )
    // Progress is passed as a lambda so that each frame reads the latest value.
    LottieAnimation(composition = composition.value, progress = { progress.value }, modifier = modifier)
}
