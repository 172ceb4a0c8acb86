/*
 * Drives the onboarding presentation under Robolectric against the real activity layout. Every
 * navigator call is recorded as text, so the order of paging and completion can be asserted.
 */
package com.selridex.onboarding.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.avantiwestcoast.R
import com.selridex.onboarding.model.WalkThroughFinalOnboardingSlide
import com.selridex.onboarding.model.slides.SlidesFactory
import navigation.OnboardingNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Onboarding slides: the slides the factory lists, paged by the onboarding presentation on
 * its layout; once viewed they are not shown again at start-up, and an empty list completes
 * onboarding straight away.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingPresentationImpTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val events = mutableListOf<String>()

    /**
     * Each callback appends one entry, so events holds the exact order in which the presentation
     * called the navigator.
     */
    private val navigator = object : OnboardingNavigator {
        override fun onSkip() { events += "skip" }
        override fun completeOnboarding() { events += "complete" }
        override fun onPageChanged(pagerPosition: Int) { events += "page $pagerPosition" }
    }

    @Test
    fun slidesArePagedToTheFinalOneAndNotShownAgainOnceViewed() {
        val root = FrameLayout(context)
        LayoutInflater.from(context).inflate(R.layout.activity_onboarding, root, true)
        val presentation = OnboardingPresentationImp(context, OnboardingSlidesAdapter(context), navigator)
        // The factory receives the presentation, and the test confirms below that it becomes the
        // final slide's click listener.
        val slides = SlidesFactory(context, presentation)
        // Binds the presentation to the inflated root, whose viewPager and navigation container
        // are inspected afterwards.
        presentation.onViewCreated(root, null)

        val firstRun = slides.getSlides(false)
        presentation.showSlides(firstRun)
        // Going back from the first of four slides moves to the last one, index 3. The events
        // record this as page 3, and the pager's currentItem confirms it.
        presentation.goToPreviousSlide()
        (firstRun.last() as WalkThroughFinalOnboardingSlide).clickListener.onActionButtonClick()
        // Marking the slides as viewed changes what getSlides(false) returns on the next run.
        slides.markSlidesAsViewed()

        assertEquals(4, firstRun.size)
        assertSame(presentation, (firstRun.last() as WalkThroughFinalOnboardingSlide).clickListener)
        assertEquals(3, root.findViewById<ViewPager>(R.id.viewPager)!!.currentItem)
        // While the final slide is showing, the navigation container is hidden.
        assertEquals(View.GONE, root.findViewById<View>(R.id.onBoardingNavigationContainer)!!.visibility)
        assertEquals(listOf("page 0", "page 3", "complete"), events)

        // After the slides are marked viewed, showing the getSlides(false) result completes
        // onboarding at once, adding a second complete with no page entry.
        presentation.showSlides(slides.getSlides(false))
        assertEquals(listOf("page 0", "page 3", "complete", "complete"), events)
        // Passing true still returns all four slides, even after they were marked viewed.
        assertEquals(4, slides.getSlides(true).size)
    }
}
