package app.network.requestsize

/**
 * The callbacks the app's views, menus, pagers and refresh layouts report to the performance
 * monitoring agent, in the several names the screens use for them: an "enter"/"start" call with
 * the view, menu item or page position when an action begins, and an "exit"/"end" call when it is
 * done. No agent runs in this build, so every call traces nothing.
 */
object ClickTracer {
    /** Hooks the agent into the application; there is none to hook. */
    @JvmStatic fun init(application: Any?) = Unit

    @JvmStatic fun begin(target: Any?) = Unit
    @JvmStatic fun end() = Unit
    @JvmStatic fun onClickStart(target: Any?) = Unit
    @JvmStatic fun onClickEnd() = Unit
    @JvmStatic fun onClickEnter(target: Any?) = Unit
    @JvmStatic fun onClickExit() = Unit
    @JvmStatic fun start(target: Any?) = Unit
    @JvmStatic fun stop() = Unit
    @JvmStatic fun enter(target: Any?) = Unit
    @JvmStatic fun exit() = Unit
    @JvmStatic fun beginClick(target: Any?) = Unit
    @JvmStatic fun endClick() = Unit
    @JvmStatic fun enterClick(target: Any?) = Unit
    @JvmStatic fun exitClick() = Unit
    @JvmStatic fun startClickListener(target: Any?) = Unit
    @JvmStatic fun endClickListener() = Unit
    @JvmStatic fun startClickTrace(target: Any?) = Unit
    @JvmStatic fun endClickTrace() = Unit
    @JvmStatic fun startTrace(target: Any?) = Unit
    @JvmStatic fun endTrace() = Unit
    @JvmStatic fun traceStart(target: Any?) = Unit
    @JvmStatic fun traceEnd() = Unit
    @JvmStatic fun traceClick(target: Any?) = Unit
    @JvmStatic fun trackClickStart(target: Any?) = Unit
    @JvmStatic fun trackClickEnd() = Unit
    @JvmStatic fun startTracking(target: Any?) = Unit
    @JvmStatic fun stopTracking() = Unit
    @JvmStatic fun onMenuItemEnter(item: Any?) = Unit
    @JvmStatic fun onMenuItemExit() = Unit
    @JvmStatic fun onPageSelectedEnter(position: Int) = Unit
    @JvmStatic fun onPageSelectedExit() = Unit
    @JvmStatic fun onRefreshEnter() = Unit
    @JvmStatic fun onRefreshExit() = Unit
    @JvmStatic fun beginRefresh() = Unit
    @JvmStatic fun endRefresh() = Unit
    @JvmStatic fun traceRefresh() = Unit
}
