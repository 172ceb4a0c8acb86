/*
 * Renders a train's coach occupancy as a header block: a title row with a facilities link, a
 * horizontally scrolling strip of coloured coaches, a colour legend and a refresh row.
 * DrawCallingPointsHeader looks up the vehicles for state.trainId in trainCapacityMap and hands
 * that one list to each section. Coach width is worked out in two passes: getMinCoachSizeInPx
 * measures the widest coach label or class text plus padding, then coachSpacing stretches that
 * minimum to fill the available width, capped at three times the minimum. The refresh icon's angle
 * comes from getRotationDegree, which spins while refreshState is LOADING and afterwards turns
 * forward to the next whole rotation.
 */
package app.valnofen

import android.text.TextPaint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.OccupancyLevel
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacityVehicle
import kotlin.math.ceil
import kotlin.math.max
import compose.theme.RailTheme
import palette.LegendColours
import ui.AppTheme
import app.ui.components.SectionDivider
import app.fenrerex.LoadState
import app.fenrerex.TrainInformationState
import com.avantiwestcoast.R

/**
 * Ten vehicles with LOW, MEDIUM and HIGH occupancy plus one null occupancy, various first/standard
 * class flag combinations and one longer label, "D-TRAIN".
 */
private val sampleVehicles: ArrayList<RailCapacityVehicle> = arrayListOf(
    RailCapacityVehicle(
        OccupancyLevel.LOW, null, null, 1,
        isFirstClass = true, isStandardClass = true, displayText = "A"
    ),
    RailCapacityVehicle(
        OccupancyLevel.MEDIUM, null, null, 2,
        isFirstClass = true, displayText = "B"
    ),
    RailCapacityVehicle(
        OccupancyLevel.HIGH, null, null, 3,
        isFirstClass = null, displayText = "C"
    ),
    RailCapacityVehicle(
        null, null, null, 4,
        isFirstClass = false, displayText = "D-TRAIN"
    ),
    RailCapacityVehicle(
        OccupancyLevel.MEDIUM, null, null, 5,
        isFirstClass = null, displayText = "E"
    ),
    RailCapacityVehicle(
        OccupancyLevel.HIGH, null, null, 6,
        isFirstClass = null, displayText = "F"
    ),
    RailCapacityVehicle(
        OccupancyLevel.MEDIUM, null, null, 7,
        isFirstClass = null, displayText = "G"
    ),
    RailCapacityVehicle(
        OccupancyLevel.LOW, null, null, 8,
        isFirstClass = null, displayText = "H"
    ),
    RailCapacityVehicle(
        OccupancyLevel.HIGH, null, null, 9,
        isFirstClass = null, displayText = "H"
    ),
    RailCapacityVehicle(
        OccupancyLevel.MEDIUM, null, null, 10,
        isFirstClass = true, isStandardClass = true, displayText = "J"
    )
)

/**
 * Draws the class text above a box holding the coach label, coloured by occupancy and fixed to
 * coachMinDp wide. index and size describe the coach's position in the displayed row, and only the
 * last displayed position gets a 14dp top-end corner instead of 2dp. A null displayText shows as
 * an empty box.
 */
@Composable
fun CoachView(
    coach: RailCapacityVehicle,
    coachMinDp: Dp,
    index: Int,
    size: Int
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        TextGreySmall(getCoachClass(coach))
        Text(
            text = coach.displayText ?: "",
            modifier = Modifier
                .background(
                    getCoachColour(coach),
                    shape = RailTheme.shapes.small.copy(
                        topEnd = CornerSize((if (index == size - 1) 14 else 2).dp)
                    )
                )
                .width(coachMinDp)
                .padding(top = 3.dp, bottom = 3.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            style = RailTheme.typography.micro.copy(
                color = RailTheme.colors.textPrimary,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * A null occupancy, or any value other than LOW, MEDIUM or HIGH, falls to the "none" legend
 * colour, matching the last legend swatch.
 */
@Composable
fun getCoachColour(coach: RailCapacityVehicle): Color = when (coach.occupancy) {
    OccupancyLevel.LOW -> LegendColours.low
    OccupancyLevel.MEDIUM -> LegendColours.medium
    OccupancyLevel.HIGH -> LegendColours.high
    else -> LegendColours.none
}

/**
 * Both flags true gives the combined first/standard string and first class alone gives the first
 * string. Every other case gives standard, including isFirstClass null or false, so a vehicle with
 * only isStandardClass true also reads as standard.
 */
@Composable
fun getCoachClass(coach: RailCapacityVehicle): String {
    val classString =
        LocalContext.current.resources.getString(
            if (coach.isFirstClass == true && coach.isStandardClass == true)
                R.string.class_fist_standard
            else if (coach.isFirstClass == true)
                R.string.class_fist
            else
                R.string.class_standard
        )
    return classString
}

/**
 * Null or empty text returns 0 without building a paint. Otherwise a new TextPaint is set only to
 * the text_micro pixel size and the measured width is truncated to whole pixels.
 */
@Composable
fun getTextWidthInPx(text: String?): Int {
    return if (text.isNullOrEmpty()) 0
    else {
        val textPaint = TextPaint()
        textPaint.textSize = LocalContext.current.resources.getDimensionPixelSize(R.dimen.text_micro).toFloat()
        textPaint.measureText(text, 0, text.length).toInt()
    }
}

/**
 * Method to calculate the minimum required coach size so we can fixed to it
 * */
@Composable
private fun getMinCoachSizeInPx(train: List<RailCapacityVehicle>): Dp {
    // Holds a pixel count while the loop runs; it is only converted to Dp on return.
    var minCoachWidthDp = 0

    // Each padding dimension is doubled to cover both sides of the text.
    val paddingCoachText = LocalContext.current.resources.getDimensionPixelSize(R.dimen.coach_min_padding) * 2
    val paddingCoachClassText = LocalContext.current.resources.getDimensionPixelSize(R.dimen.coach_class_min_padding) * 2

    // Each coach contributes two candidates, label width plus coach padding and class text width
    // plus class padding, and the widest across the whole train wins. An empty train leaves 0,
    // giving 0.dp.
    train.forEach { coach ->
        minCoachWidthDp = max(minCoachWidthDp, getTextWidthInPx(coach.displayText) + paddingCoachText)
        minCoachWidthDp = max(minCoachWidthDp, getTextWidthInPx(getCoachClass((coach))) + paddingCoachClassText)
    }
    // Converts the pixel maximum to Dp with the current screen density.
    return with(LocalDensity.current) { minCoachWidthDp.toDp() }
}

/**
 * Rounds [x] up to the next multiple of [precise]
 * */
fun ceil(x: Float, precise: Float): Float {
    // Example: x = 370, precise = 360 gives ceil(1.03) = 2, so 720; x = 720 stays 720 and x = 0
    // stays 0.
    return ceil(x / precise).toInt() * precise
}

/**
 * Method to calculate the width of each coach
 * so we can possible use the full width of the device
 * */
fun coachSpacing(numOfCoach: Int, availableWidth: Dp, coachMinDp: Dp, modifierPadding: Dp, inBetweenMargin: Dp): Dp {
    //This calculates the total width that the actual train would occupy
    val initialWidth: Dp = coachMinDp * numOfCoach +
            modifierPadding * 2 +
            inBetweenMargin * (numOfCoach - 1)

    // Example with 10 coaches, coachMinDp 20, padding 16 and margin 2: initialWidth is 200 + 32 +
    // 18 = 250. At 400dp available, (400 - 250) / 10 = 15, so each coach becomes 15 + 20 - 0.5 =
    // 34.5dp. At 1000dp the same sum gives 94.5, which is above 60 and is capped to 60. At 250dp
    // or less every coach stays at 20dp.
    val visibleSizePerCoachDp = if (availableWidth > initialWidth) {
        // The spare width is shared equally between coaches. Taking 0.5dp off each one leaves the
        // strip n × 0.5dp narrower than the available width.
        val baseSpacing = (availableWidth - initialWidth) / numOfCoach
        val sizeIncrease = baseSpacing + coachMinDp - 0.5.dp
        //we don't want the coach width to exceed triple the minimum, if it does we need to reduce it
        if (sizeIncrease > coachMinDp * 3)
            coachMinDp * 3
        else
            sizeIncrease
    } else
        coachMinDp //will get the minimum
    return visibleSizePerCoachDp
}

/**
 * A "seats" caption followed by four swatches in the same order and colours as the mapping in
 * getCoachColour.
 */
@Composable
fun DrawLegend() {
    Row(
        modifier = Modifier.padding(start = RailTheme.dimensions.screenPadding, top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextGreySmall(
            stringResource(id = R.string.calling_points_seats),
            Modifier.padding(end = 8.dp)
        )

        LegendItem(LegendColours.low, stringResource(id = R.string.calling_points_capacity_many))
        LegendItem(LegendColours.medium, stringResource(id = R.string.calling_points_capacity_some))
        LegendItem(LegendColours.high, stringResource(id = R.string.calling_points_capacity_few))
        LegendItem(LegendColours.none, stringResource(id = R.string.calling_points_capacity_no_data))
    }
}

/**
 * Emits the swatch and its text as siblings with no wrapper, so both are laid out directly in the
 * caller's Row.
 */
@Composable
fun LegendItem(color: Color, text: String) {
    LegendColor(color)
    TextGreySmall(text, Modifier.padding(start = 8.dp, end = 8.dp))
}

@Composable
fun LegendColor(color: Color) {
    // A 10dp rounded square, pushed down 2dp to sit level with the caption text.
    Spacer(
        modifier = Modifier
            .padding(top = 2.dp)
            .size(10.dp)
            .background(color = color, shape = RailTheme.shapes.small)
    )
}

/**
 * Defaults for both parameters let this be previewed on its own. Caption style in the secondary
 * text colour.
 */
@Preview
@Composable
fun TextGreySmall(text: String = "test", modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = RailTheme.typography.caption.copy(color = RailTheme.colors.textSecondary)
    )
}

@Composable
fun DrawTrain(
    train: List<RailCapacityVehicle>,
    openFacilities: () -> Unit,
    onViewTrainClicked: () -> Unit
) {
    // Minimum coach width from measured text, shared by every coach so all boxes are equal width.
    val coachMinWidth = getMinCoachSizeInPx(train)
    // Passes train.size as the list's initial first visible item index.
    val scrollState = rememberLazyListState(train.size)
    val modifierPadding = RailTheme.dimensions.screenPadding

    // A tap anywhere on the strip calls openFacilities and then onViewTrainClicked, in that order.
    val modifier = Modifier
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = rememberRipple(bounded = true)
        ) {
            openFacilities()
            onViewTrainClicked()
        }

    // BoxWithConstraints exposes maxWidth, which coachSpacing needs to stretch coaches across the
    // screen.
    BoxWithConstraints(modifier = modifier) {
        val guteringDP = 2.dp
        val maxWidthDP = this.maxWidth

        // coachSpacing counts two padding widths for the spacers and n - 1 gaps. This matches the
        // layout because both spacers sit inside the first and last items, so spacedBy still adds
        // exactly n - 1 gaps of 2dp.
        LazyRow(
            state = scrollState,
            horizontalArrangement = Arrangement.spacedBy(space = guteringDP),
            content = {
                val coachWidth = coachSpacing(train.size, maxWidthDP, coachMinWidth, modifierPadding, guteringDP)
                // coaches are shown last to first, with a spacer before the first and after the last
                items(train.size) { index ->
                    if (index == 0) Spacer(
                        Modifier.size(modifierPadding)
                    )

                    // Reverses the order. With 10 coaches, display index 0 shows train[9] and
                    // index 9 shows train[0].
                    val coach = train[train.size - 1 - index]

                    // Passes the display index, not the train index, so the rounded corner lands
                    // on the rightmost box, which is train[0].
                    CoachView(coach, coachWidth, index, train.size)

                    // With a single coach, the same item gets both the leading and the trailing
                    // spacer.
                    if (index == train.size - 1) Spacer(
                        Modifier.size(modifierPadding)
                    )
                }
            }
        )
    }
}

@Composable
fun DrawCallingPointsHeader(
    state: TrainInformationState,
    openFacilities: () -> Unit,
    onViewFacilitiesClicked: () -> Unit,
    onTrainClicked: () -> Unit,
    refreshCoaches: () -> Unit
) {
    // A missing trainId entry or null vehicles gives an empty list. The strip is then empty and
    // the description is formatted for a count of 0.
    val train = state.trainCapacityMap[state.trainId]?.vehicles ?: listOf()

    AppTheme {
        Column(
            modifier = Modifier.background(RailTheme.colors.contentBackground)
        ) {
            // Sections stack top to bottom in call order. The facilities callbacks go to both the
            // info row and the strip.
            DrawBasicInfo(train, openFacilities, onViewFacilitiesClicked)
            DrawTrain(train, openFacilities, onTrainClicked)
            DrawLegend()
            DrawTrainCapacityRefresh(state, refreshCoaches)
        }
    }
}

@Composable
fun DrawBasicInfo(
    train: List<RailCapacityVehicle>,
    openFacilities: () -> Unit,
    onViewFacilitiesClicked: () -> Unit
) {
    // Title row with a link on the right, then a carriage-count line with a direction arrow.
    Column {
        Row(
            modifier = Modifier
                .padding(horizontal = RailTheme.dimensions.screenPadding)
                .padding(top = 16.dp, bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the title take all the width the link does not use, pushing the link
            // to the end.
            Text(
                text = stringResource(id = R.string.carriage_availability_title),
                style = RailTheme.typography.h7.copy(color = RailTheme.colors.textPrimary),
                modifier = Modifier.weight(1f)
            )
            Text(
                text = stringResource(id = R.string.calling_points_view_facilities),
                style = RailTheme.typography.bodyBlue.copy(color = RailTheme.colors.textLink),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = true)
                ) {
                    // Same order as the strip: openFacilities first, then the click callback.
                    openFacilities()
                    onViewFacilitiesClicked()
                }
            )
        }

        Row(
            modifier = Modifier.padding(horizontal = RailTheme.dimensions.screenPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // train.size is passed twice: once to pick the plural form and once as the format
            // argument.
            Text(
                text = LocalContext.current.resources.getQuantityString(
                    R.plurals.carriage_availability_description,
                    train.size,
                    train.size
                ),
                style = RailTheme.typography.body.copy(color = RailTheme.colors.textSecondary),
                modifier = Modifier.padding(end = 4.dp)
            )
            Icon(
                painterResource(R.drawable.ic_arrow_direction),
                null,
                tint = RailTheme.colors.textSecondary
            )
        }
    }
}

@Composable
fun DrawTrainCapacityRefresh(
    state: TrainInformationState,
    refreshCoaches: () -> Unit
) {
    Column {
        // Saved across recreation. It becomes true on the first tap and nothing here sets it back,
        // so later state changes keep driving the rotation.
        val isAnimating = rememberSaveable { mutableStateOf(false) }

        Row(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = true)
            ) {
                // The refresh is requested before the flag is set. Both happen in the same click,
                // so the next composition sees isAnimating and starts the effect.
                refreshCoaches()
                isAnimating.value = true
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_refresh_service_show_more),
                contentDescription = null,
                tint = RailTheme.colors.textPrimary,
                modifier = Modifier
                    .padding(
                        start = RailTheme.dimensions.screenPadding,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
                    .width(24.dp)
                    .height(24.dp)
                    .rotate(getRotationDegree(state, isAnimating.value))
            )

            Text(
                text = stringResource(
                    id = when (state.refreshState) {
                        // Only LOADING switches the label; every other state shows the plain
                        // refresh text.
                        LoadState.LOADING -> R.string.calling_points_refreshing
                        else -> R.string.calling_points_refresh
                    }
                ),
                style = RailTheme.typography.h7.copy(color = RailTheme.colors.textPrimary),
                modifier = Modifier.weight(1f)
            )

            // Outside FAILED the text is empty but still composed, so the row layout does not
            // change between states.
            val errorText =
                if (state.refreshState == LoadState.FAILED)
                    LocalContext.current.resources.getString(R.string.calling_points_refresh_failed)
                else ""
            Text(
                text = errorText,
                style = RailTheme.typography.body.copy(color = RailTheme.colors.textSecondary),
                modifier = Modifier.padding(end = RailTheme.dimensions.screenPadding)
            )
        }
        SectionDivider()
    }
}

@Composable
fun getRotationDegree(
    state: TrainInformationState,
    isAnimate: Boolean = false
): Float {
    // rotationDegree mirrors the latest animated angle so it can be returned. animatable keeps the
    // running value across recompositions, starting at 0.
    val rotationDegree = remember { mutableStateOf(0F) }
    val animatable = remember { Animatable(rotationDegree.value) }

    // The effect only exists while isAnimate is true. Keying it on state restarts it, cancelling
    // any running animation, whenever a different state arrives.
    if (isAnimate) {
        LaunchedEffect(state) {
            // Launch the animation when `state` updates
            when (state.refreshState) {
                // Animates from the current angle to 360 more in one-second linear loops.
                // RepeatMode.Restart jumps back to the start value each loop, which looks seamless
                // because the two angles are a full turn apart. This never finishes on its own, so
                // only a new state stops it.
                LoadState.LOADING ->
                    // Keep turning the icon, one full turn per second, while loading
                    animatable.animateTo(
                        targetValue = rotationDegree.value + 360F,
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 1000, easing = LinearEasing),
                            repeatMode = RepeatMode.Restart
                        )
                    ) {
                        // Copies each frame's value into the state read at the end, which triggers
                        // recomposition.
                        rotationDegree.value = this.value
                    }

                else -> {
                    //We want to always rotate the icon clockwise, so the current turn is finished
                    //by rotating forward to the next complete rotation
                    val completedRotation = 360F
                    // Example: stopping at 370 turns on to 720. Stopping at exactly 720 animates
                    // to 720, so nothing moves.
                    val degreeToReachCompleteRotation =
                        ceil(rotationDegree.value, completedRotation)
                    animatable.animateTo(
                        targetValue = degreeToReachCompleteRotation,
                        animationSpec = tween(durationMillis = 1000, easing = LinearEasing)
                    ) {
                        rotationDegree.value = this.value
                    }
                }
            }
        }
    }

    // Reading the state here ties the caller's recomposition to the animation frames.
    return rotationDegree.value
}
