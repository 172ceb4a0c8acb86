// Stand-in for androidx.compose.ui:ui-tooling-preview (not served here): the @Preview annotation,
// which only the IDE's preview pane reads; it has no effect at run time.
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
annotation class Preview(
    val name: String = "",
    val showBackground: Boolean = false
)
