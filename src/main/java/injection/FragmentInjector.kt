package injection

import androidx.fragment.app.Fragment
import dagger.android.HasAndroidInjector

/**
 * Injects a fragment's members from the nearest Dagger injector: a parent fragment, else the
 * activity, else the application.
 */
object FragmentInjector {
    fun inject(fragment: Fragment) {
        val injector = generateSequence(fragment.parentFragment) { it.parentFragment }.firstOrNull { it is HasAndroidInjector }
            ?: fragment.activity?.takeIf { it is HasAndroidInjector }
            ?: fragment.activity?.application?.takeIf { it is HasAndroidInjector }
            ?: throw IllegalArgumentException("No injector was found for ${fragment.javaClass.canonicalName}")
        (injector as HasAndroidInjector).androidInjector().inject(fragment)
    }
}
