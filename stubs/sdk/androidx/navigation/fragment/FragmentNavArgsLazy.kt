// Stand-in for androidx.navigation:navigation-fragment-ktx (not served here): the navArgs()
// delegate, which reads the fragment's arguments through the served NavArgsLazy (the Args
// class's static fromBundle).
@file:JvmName("FragmentNavArgsLazyKt")

package androidx.navigation.fragment

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

@MainThread
inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}
