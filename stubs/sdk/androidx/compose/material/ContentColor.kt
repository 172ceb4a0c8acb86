// Stand-in for androidx.compose.material:material (Material 2, not served here):
// LocalContentColor, the very CompositionLocal of the served material3, so both read one value.
package androidx.compose.material

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

val LocalContentColor: ProvidableCompositionLocal<Color> = androidx.compose.material3.LocalContentColor
