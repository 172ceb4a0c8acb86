/*
 * Feeds a ViewPager with one TextView per day around a selected date, and labels the current day
 * with a localized today string. initialize builds the list through updateCalendar, which takes a
 * rounded now and then calls populateDates. instantiateItem and destroyItem take views from the
 * inner ViewRecycler and give them back to it. onPageSelected overwrites calendar from the
 * selected item's tag, but only after enableDateSelection. Item clicks go to whatever listener is
 * set at click time, and release clears it.
 */
package datepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.avantiwestcoast.R
import com.selridex.app.App
import timeutil.TimeOption
import app.timeutil.TimeUtils
import java.util.Calendar

/**
 * Adapter for horizontal time picker.
 */
class DatePagerAdapter2(private val context: Context?) : PagerAdapter(), ViewPager.OnPageChangeListener {

    /**
     * This is the same object the caller passed to updateCalendar; populateDates shifts it and
     * then restores its time.
     */
    lateinit var calendar: Calendar
    private lateinit var now: Calendar
    /**
     * Holds the loop counter at which today was found, or -1 when it was not found; it is not a
     * list position.
     */
    private var todayIndex: Int = 0
    private var dateSelectionEnabled: Boolean = false
    private lateinit var viewRecycler: ViewRecycler
    private lateinit var data: MutableList<TimeOption>
    private var onItemClickListener: View.OnClickListener? = null

    fun initialize(calendar: Calendar) {
        data = mutableListOf()

        updateCalendar(calendar)

        viewRecycler = ViewRecycler()
    }

    private fun isSameDay(compareDate: Calendar): Boolean {
        return now[Calendar.YEAR] == compareDate[Calendar.YEAR] &&
                now[Calendar.MONTH] == compareDate[Calendar.MONTH] &&
                now[Calendar.DAY_OF_MONTH] == compareDate[Calendar.DAY_OF_MONTH]
    }

    /**
     * Walks from 280 days after calendar back one day at a time and prepends each day, so the list
     * runs oldest to newest. Today is only looked for in the second half, offsets 0 down to -279;
     * when found it becomes item 0 and the walk stops. Example: a calendar ten days ahead gives
     * todayIndex 270 and 291 items; when today is not found there are 560 items.
     */
    private fun populateDates() {

        val originalTime: Long = calendar.timeInMillis

        // Move to centre
        calendar.add(Calendar.DAY_OF_MONTH, ITEM_COUNT)

        data.clear()

        todayIndex = -1
        for (i in ITEM_COUNT * 2 downTo 1) {

            val isCurrentDate = i < ITEM_COUNT + 1 && isSameDay(calendar)

            if (isCurrentDate) {
                todayIndex = i
                data.add(0, TimeOption(App.getInstance().getString(R.string.time_picker_today), TimeUtils.toKey(calendar)))
                break
            }

            data.add(0, TimeOption(TimeUtils.formatDateLong(calendar), TimeUtils.toKey(calendar)))

            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }

        // Undoes the net shift, so callers see their date unchanged.
        calendar.timeInMillis = originalTime

        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): TextView {
        val view = viewRecycler.obtainView()
        view.text = data[position].label
        view.tag = data[position].tag

        container.addView(view)
        return view
    }

    fun updateCalendar(newCalendar: Calendar) {

        now = TimeUtils.getRoundedNow()

        calendar = newCalendar
        populateDates()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        viewRecycler.recycleView(obj as TextView)
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageSelected(position: Int) {
        if (dateSelectionEnabled) {
            // Replaces the calendar reference rather than updating the shared object.
            calendar = TimeUtils.parseDateTime(data[position].tag)
        }
    }

    fun enableDateSelection() {
        dateSelectionEnabled = true
    }

    fun getTodayPosition(): Int {
        // Returns the position of the date passed to updateCalendar: 280 - 270 = 10 in the
        // ten-days-ahead case, and 279 when today was not found.
        return if (todayIndex != -1) ITEM_COUNT - todayIndex else ITEM_COUNT - 1
    }

    fun getTodayIndex(): Int {
        return todayIndex
    }

    fun setOnItemClickListenerProperty(value: View.OnClickListener?) {
        onItemClickListener = value
    }

    fun getOnItemClickListenerProperty(): View.OnClickListener? = onItemClickListener

    /** Drops the item click listener, so the pager's views no longer hold the screen. */
    fun release() {
        onItemClickListener = null
    }

    /**
     * Simple mechanism for item recycling
     */
    inner class ViewRecycler {

        private val views = ArrayList<TextView>()

        fun obtainView(): TextView {

            val view: TextView

            if (views.size == 0) {
                view = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.view_date_pager_item, null) as TextView

                // Looks up the listener at click time, so a recycled view follows later changes
                // and release.
                view.setOnClickListener {
                    getOnItemClickListenerProperty()?.onClick(it)
                }
            } else {
                view = views[0]
                views.remove(view)
            }

            return view
        }

        fun recycleView(view: TextView) {
            // Cleared so that a reused view never shows a stale date or key.
            view.tag = null
            view.text = null
            views.add(view)
        }
    }

    companion object {
        // Days listed on each side of the selected date
        private const val ITEM_COUNT = 280
    }
}
