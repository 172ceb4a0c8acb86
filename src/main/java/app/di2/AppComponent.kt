/*
 * Declares the application-wide Dagger graph: AppModule, the modules it includes and the
 * dagger.android support module supply the bindings, and each factory method below opens a child
 * subcomponent that inherits all of them. Builder builds the graph once, and it must receive the
 * App instance before build(); AppModule then turns that App into the Context binding. A caller
 * holding the built component calls a factory method with a fresh module instance when a screen or
 * feature needs its own subgraph. It calls an inject method to fill the @Inject members of an
 * object the platform created.
 */
package app.di2

import app.appinjector.AppInjector
import app.appinjector.AppInjectorModule
import vellatia.BikeReservationInjector
import vellatia.BikeReservationModule
import app.di.binding.BindingComponent
import app.binding.BindingInjector
import app.di.binding.BindingModule
import app.binding.BindingSubcomponent
import app.booking.BookingInjector
import app.booking.BookingModule
import plan.callingpoint.di.BusCallingPointsInjector
import plan.callingpoint.di.BusCallingPointsModule
import app.quanerex.di.BusServiceListComponent
import app.quanerex.di.BusServiceListModule
import app.di.busticketdetails.BusTicketDetailsInjector
import app.di.busticketdetails.BusTicketDetailsModule
import app.dalrenia.CallingPointInjector
import buscallingpointdi.CallingPointModule
import feature.ralrilin.di.ChangeOfJourneyInjector
import feature.ralrilin.di.ChangeOfJourneyModule
import ralrilin.reason.di.ChangeOfJourneyReasonInjector
import ralrilin.reason.di.ChangeOfJourneyReasonModule
import app.rail.collect.CollectComponent
import app.rail.collect.CollectModule
import app.ralrilin.ConfirmationInjector
import app.ralrilin.ConfirmationModule
import app.dialog.CustomDialogListener
import app.dialog.CustomDialogModule
import app.di.dashboard.DashboardInjector
import app.di.dashboard.DashboardModule
import app.datetimepicker.DateTimePickerListener
import app.datetimepicker.DateTimePickerModule
import app.datetimepicker.TimePickerInjector
import app.datetimepicker.TimePickerModule
import app.deeplink.DeepLinkInjector
import app.deeplink.DeepLinkModule
import app.details.DetailsInjector
import app.details.DetailsModule
import app.afscreen.AfInjector
import app.afscreen.AfModule
import app.dlscreen.DlInjector
import app.dlscreen.DlModule
import app.dmscreen.DmInjector
import app.dmscreen.DmModule
import app.dnscreen.DnInjector
import app.dnscreen.DnModule
import app.feature.FeatureInjector
import app.feature.FeatureModule
import app.fgscreen.FgInjector
import app.fgscreen.FgModule
import app.fhscreen.FhInjector
import app.fhscreen.FhModule
import app.fiscreen.FiInjector
import app.fiscreen.FiModule
import app.di.fragment.FragmentInjector as FragmentHostInjector
import app.di.fragment.FragmentModule as FragmentHostModule
import app.realtime.inject.FragmentInjector
import app.realtime.inject.FragmentModule as FragmentInjectorModule
import app.di.wallet.FragmentComponent
import app.di.wallet.FragmentModule
import app.gbscreen.GbInjector
import app.gbscreen.GbModule
import brarofen.GooglePayTicketComponent
import brarofen.GooglePayTicketModule
import app.hqscreen.HqInjector
import app.hqscreen.HqModule
import app.idscreen.IdInjector
import app.idscreen.IdModule
import app.welvimex.ItsoFragmentListener
import app.welvimex.ItsoModule
import raldavan.ItsoSmartcardsInjector
import raldavan.ItsoSmartcardsModule
import app.jhscreen.JhInjector
import app.jhscreen.JhModule
import app.jiscreen.JiInjector
import app.jiscreen.JiModule
import app.journey.JourneyInjector
import app.journey.JourneyModule
import app.kgscreen.KgInjector
import app.kgscreen.KgModule
import mapdi.MapComponent
import app.map.MapInjector
import app.mqscreen.MqInjector
import app.mqscreen.MqModule
import app.onboarding.OnboardingComponent
import di.OnboardingModule
import app.paymentcards.ModulesInjector
import modules.PaymentCardsModule
import app.pcscreen.PcInjector
import app.pcscreen.PcModule
import app.place.PlaceInjector
import app.place.PlaceModule
import app.di.providers2.PlanInjector
import app.di.providers2.PlanModule
import promotion.inject.PromotionCodeActivityInjector
import promotion.inject.PromotionCodeModule
import app.di.providers.ProvidersInjector
import com.selridex.main.tabs.info.modal.controller.ModalWebViewActivity
import app.di.providers.ProvidersModule
import injection.ReorderInjector
import injection.ReorderModule
import savedplacesinjection.SavedPlacesInjector
import savedplacesinjection.SavedPlacesModule
import app.tickets.inject.TicketsInjector as TicketsListInjector
import app.tickets.inject.TicketsModule as TicketsListModule
import app.push.PushInjector
import app.push.PushModule
import app.rbscreen.RbInjector
import app.rbscreen.RbModule
import app.di.timeutil.RefundsNavigatorProvider
import app.di.timeutil.RefundsScreenListener
import app.di.data.RefundConfirmationListener
import app.di.data.RefundConfirmationModule
import app.di.provider.RefundOptionsInjector
import app.di.provider.RefundOptionsModule
import app.di.providers4.RefundReasonDetailComponent
import app.di.providers4.RefundReasonDetailModule
import app.refunds.SeasonOptionsInjector
import app.refunds.SeasonOptionsModule
import feature.refunds.di.RefundSummaryInjector
import feature.refunds.di.RefundSummaryModule
import refunds.selvodor.di.RefundTicketSelectionInjector
import refunds.selvodor.di.RefundTicketSelectionModule
import refunds.refundunavailable.di.RefundUnavailableInjector
import refunds.refundunavailable.di.RefundUnavailableModule
import refund.fragment.FragmentAttachable
import refund.fragment.RefundViewModelFactory
import app.region.di.RegionInjector
import app.region.di.RegionModule
import app.reserveseats.di.ReserveSeatsInjector
import app.reserveseats.di.ReserveSeatsModule
import app.di.providers3.ReviewYourOrderInjector
import app.di.providers3.ReviewYourOrderModule
import app.routedetails.di.RouteDetailsComponent
import app.routedetails.di.RouteDetailsModule
import britero.SavedPlaceSearchInjector
import britero.SavedPlaceSearchModule
import app.search.HjInjector
import app.search.SearchComponentModule
import app.searchlocations.SearchLocationsInjector
import pg.SearchLocationsModule
import app.searchplaces.di.SearchPlacesComponent
import app.searchplaces.di.SearchPlacesModule
import app.evrator.SeasonCustomerDetailsComponent
import app.evrator.SeasonCustomerDetailsModule
import app.solnevan.di.SeasonTypesInjector
import app.solnevan.SeasonTypesModule
import sysalin.SeatPickerFragmentBinder
import sysalin.SeatPickerModule
import calrenia.SeatPickerCallback
import calrenia.SeatPickerHolder
import app.selection.SelectionInjector
import app.selection.SelectionModule
import serviceselection.filter.di.SelectServiceFilterInjector
import serviceselection.filter.di.SelectServiceFilterModule
import settings.SettingsComponent
import settings.SettingsModule
import app.sfscreen.SfInjector
import app.sfscreen.SfModule
import smartcard2.OrderSmartcardModule
import smartcard2.OrderSmartcardView
import app.jalsator.TicketCarouselBinder
import app.jalsator.TicketCarouselModule
import app.elviria.module.TicketDeliveryActivityInjector
import app.elviria.module.TicketDeliveryActivityModule
import app.elviria.module.TicketDeliveryFragmentInjector
import app.elviria.module.TicketDeliveryFragmentModule
import app.di.domain.TicketDetailsInjector
import app.di.domain.TicketDetailsModule
import ticketdetails2.TicketDetailsActivityInjector
import ticketdetails2.TicketDetailsModule as TicketDetailsActivityModule
import app.ticketinfo.TicketDetailsInfoInjector
import app.ticketinfo.TicketInfoModule
import app.tickets.di.FragmentBinder
import app.tickets.di.TicketsModule
import app.rail.selection.TicketSelectionComponent
import app.rail.selection.TicketSelectionModule
import selvodor.module.FragmentConsumer
import selvodor.module.TicketSelectionModule as TicketSelectionFragmentModule
import app.travelcard.TravelCardInjector
import app.travelcard.inject.TravelcardModule as TravelCardModule
import app.ucscreen.UcInjector
import app.ucscreen.UcModule
import app.uhscreen.UhInjector
import app.uhscreen.UhModule
import app.selectservice.di.RefundFlowModule
import app.selectservice.di.SelectServiceInjector
import app.ui.UiInjector
import app.ui.UiModule
import disruptiondi.DisruptionInjector
import disruptiondi.DisruptionModule
import info.di.InfoInjector
import info.di.InfoModule
import injection.OutwardReturnPickerInjector
import injection.OutwardReturnPickerModule
import upgradedi.UpgradeInjector
import upgradedi.UpgradeModule
import upgrade.UpgradeParentHolder
import upgrade.UpgradeParentInjector
import app.view.ViewInjector
import app.view.ViewModule
import com.selridex.app.App
import app.caltaren.CaltaRenInjector
import app.caltaren.CaltaRenModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Component(modules = [AppModule::class, AndroidSupportInjectionModule::class])
@Singleton
interface AppComponent : AndroidInjector<App>{
    /**
     * Dagger reads any component method that takes arguments as a subcomponent factory: every
     * argument must be a module of the returned subcomponent, and each call builds a new
     * subcomponent instance, so state held by the passed module lives only as long as that
     * instance. This FragmentModule is the app.di.wallet one; two other FragmentModule types are
     * imported under aliases and used further down.
     */
    fun plus(module: FragmentModule): FragmentComponent
    /**
     * Dagger matches factory methods by their parameter and return types, not their names, so the
     * numbered bindSubcomponent names and the other names matter only to Kotlin callers; renaming
     * one affects its call sites alone.
     */
    fun bindSubcomponent02(module: ReviewYourOrderModule): ReviewYourOrderInjector
    /**
     * The plus overloads share one name and differ only by module parameter type, so a new plus
     * taking a module type already used here would clash with an existing signature.
     */
    fun plus(module: TicketInfoModule): TicketDetailsInfoInjector
    fun bindSubcomponent04(module: TicketDeliveryActivityModule): TicketDeliveryActivityInjector
    fun plus(module: OnboardingModule): OnboardingComponent
    fun bindSubcomponent06(module: BookingModule): BookingInjector
    /**
     * This method and six others also take a RefundsNavigatorProvider, which Dagger accepts only
     * as a module of the returned subcomponent. Each caller must therefore pass both the module
     * and a provider, and each of those seven subgraphs gets whichever provider its caller
     * supplied.
     */
    fun bindSubcomponent07(module: SeasonOptionsModule, navigatorProvider: RefundsNavigatorProvider): SeasonOptionsInjector
    fun bindSubcomponent08(module: AppInjectorModule): AppInjector
    /**
     * The argument is buscallingpointdi.CallingPointModule; the BusCallingPointsModule method near
     * the end yields a separate BusCallingPointsInjector.
     */
    fun callingPointModule(module: CallingPointModule): CallingPointInjector
    /**
     * A return type counts as a subcomponent under the factory rule whatever it is called, so
     * CustomDialogListener, OrderSmartcardView and similar names here are subcomponent types as
     * far as Dagger is concerned.
     */
    fun plus(module: CustomDialogModule): CustomDialogListener
    fun bindSubcomponent11(module: DeepLinkModule): DeepLinkInjector
    /**
     * This ticket-details subgraph comes from app.di.domain; ticketdetails2.TicketDetailsModule is
     * imported as TicketDetailsActivityModule and yields a separate TicketDetailsActivityInjector.
     */
    fun plus(module: TicketDetailsModule): TicketDetailsInjector
    fun routeDetailsComponent(module: RouteDetailsModule): RouteDetailsComponent
    fun bindSubcomponent14(module: FeatureModule): FeatureInjector
    fun bindSubcomponent15(module: DateTimePickerModule): DateTimePickerListener
    fun bindSubcomponent16(module: DetailsModule): DetailsInjector
    fun bindSubcomponent17(module: PlaceModule): PlaceInjector
    fun bindSubcomponent18(module: JourneyModule): JourneyInjector
    fun plus(module: TicketDetailsActivityModule): TicketDetailsActivityInjector
    fun bindSubcomponent20(module: GooglePayTicketModule): GooglePayTicketComponent
    /**
     * The provider is the only argument here, so RefundsNavigatorProvider is the sole module
     * passed to RefundsScreenListener's graph at creation.
     */
    fun bindSubcomponent21(navigatorProvider: RefundsNavigatorProvider): RefundsScreenListener
    fun bindSubcomponent22(module: BusTicketDetailsModule): BusTicketDetailsInjector
    /**
     * The parameter type is MapComponent; under the factory rule Dagger treats that type as a
     * module of MapInjector.
     */
    fun plusCallingPointMap(module: MapComponent): MapInjector
    fun bindSubcomponent24(module: SelectionModule): SelectionInjector
    fun bindSubcomponent25(module: RefundOptionsModule, navigatorProvider: RefundsNavigatorProvider): RefundOptionsInjector
    fun plus(module: OrderSmartcardModule): OrderSmartcardView
    fun bindSubcomponent27(module: BusServiceListModule): BusServiceListComponent
    fun bindSubcomponent28(module: PromotionCodeModule): PromotionCodeActivityInjector
    fun bindSubcomponent29(module: UcModule): UcInjector
    fun module(module: RegionModule): RegionInjector
    fun bindSubcomponent31(module: TicketDeliveryFragmentModule): TicketDeliveryFragmentInjector
    fun bindSubcomponent32(module: ItsoModule): ItsoFragmentListener
    fun plus(module: SettingsModule): SettingsComponent
    fun bindSubcomponent34(module: RefundConfirmationModule, navigatorProvider: RefundsNavigatorProvider): RefundConfirmationListener
    fun bindSubcomponent35(module: SelectServiceFilterModule): SelectServiceFilterInjector
    fun bindSubcomponent36(module: AfModule): AfInjector
    fun plus(module: TicketCarouselModule): TicketCarouselBinder
    fun bindSubcomponent38(module: KgModule): KgInjector
    fun plus(module: SavedPlaceSearchModule): SavedPlaceSearchInjector
    /**
     * ActivityModule2 and ComponentInjector are not imported, so they resolve in this package,
     * app.di2, as do ModuleHost and ProvisionBindings.
     */
    fun bindSubcomponent40(module: ActivityModule2): ComponentInjector
    /**
     * RefundViewModelFactory here, like SeatPickerHolder and UpgradeParentHolder elsewhere, sits
     * in module position, so each must be a module type for the graph to compile.
     */
    fun bindSubcomponent41(module: RefundViewModelFactory): FragmentAttachable
    fun bindSubcomponent42(module: DmModule): DmInjector
    fun bindSubcomponent43(module: SeatPickerHolder): SeatPickerCallback
    fun bindSubcomponent44(module: UhModule): UhInjector
    fun bindSubcomponent45(module: TravelCardModule): TravelCardInjector
    fun bindSubcomponent46(module: RefundSummaryModule, navigatorProvider: RefundsNavigatorProvider): RefundSummaryInjector
    fun bindSubcomponent47(module: SeatPickerModule): SeatPickerFragmentBinder
    fun plus(module: PaymentCardsModule): ModulesInjector
    fun bindSubcomponent49(module: RefundTicketSelectionModule, navigatorProvider: RefundsNavigatorProvider): RefundTicketSelectionInjector
    /**
     * The argument is named host but plays the same module role for ProvisionBindings as the
     * module arguments elsewhere.
     */
    fun bindSubcomponent50(host: ModuleHost): ProvisionBindings
    fun bindSubcomponent51(module: ViewModule): ViewInjector
    fun bindSubcomponent52(module: FhModule): FhInjector
    /**
     * FragmentInjector here is app.realtime.inject's; its module is aliased FragmentInjectorModule
     * so it does not collide with the wallet FragmentModule taken by the first plus.
     */
    fun plus(module: FragmentInjectorModule): FragmentInjector
    fun bindSubcomponent54(module: JiModule): JiInjector
    fun bindSubcomponent55(module: SeasonTypesModule): SeasonTypesInjector
    fun bindSubcomponent56(module: HqModule): HqInjector
    /**
     * BindingComponent is the module argument and BindingSubcomponent the result; BindingModule
     * yields a separate BindingInjector, so these are two distinct subgraphs.
     */
    fun plus(module: BindingComponent): BindingSubcomponent
    fun bindSubcomponent58(module: TimePickerModule): TimePickerInjector
    /**
     * This TicketSelectionModule is app.rail.selection's; selvodor.module.TicketSelectionModule is
     * aliased TicketSelectionFragmentModule and yields FragmentConsumer instead.
     */
    fun bindSubcomponent59(module: TicketSelectionModule): TicketSelectionComponent
    fun bindSubcomponent60(module: SfModule): SfInjector
    fun bindSubcomponent61(module: DlModule): DlInjector
    fun bindSubcomponent62(module: PcModule): PcInjector
    fun bindSubcomponent63(module: ChangeOfJourneyModule): ChangeOfJourneyInjector
    fun dashboardComponent(module: DashboardModule): DashboardInjector
    fun bindSubcomponent65(module: RbModule): RbInjector
    /**
     * This TicketsModule is app.tickets.di's and returns FragmentBinder;
     * app.tickets.inject.TicketsModule is aliased TicketsListModule and returns
     * TicketsListInjector.
     */
    fun bindSubcomponent66(module: TicketsModule): FragmentBinder
    fun bindSubcomponent67(module: SearchComponentModule): HjInjector
    fun plus(module: BindingModule): BindingInjector
    fun bindSubcomponent69(module: UpgradeParentHolder): UpgradeParentInjector
    fun bindSubcomponent70(module: GbModule): GbInjector
    fun bindSubcomponent71(module: FiModule): FiInjector
    fun bindSubcomponent72(module: PlanModule): PlanInjector
    fun plus(module: UiModule): UiInjector
    fun bindSubcomponent74(module: RefundReasonDetailModule, navigatorProvider: RefundsNavigatorProvider): RefundReasonDetailComponent
    fun bindSubcomponent75(module: ProvidersModule): ProvidersInjector
    fun bindSubcomponent76(module: MqModule): MqInjector
    fun bindSubcomponent77(module: FgModule): FgInjector
    fun bindSubcomponent78(module: BikeReservationModule): BikeReservationInjector
    fun bindSubcomponent79(module: RefundUnavailableModule, navigatorProvider: RefundsNavigatorProvider): RefundUnavailableInjector
    fun plus(module: SearchLocationsModule): SearchLocationsInjector
    fun plus(module: ConfirmationModule): ConfirmationInjector
    fun plus(module: SearchPlacesModule): SearchPlacesComponent
    fun bindSubcomponent83(module: CollectModule): CollectComponent
    fun plus(module: TicketSelectionFragmentModule): FragmentConsumer
    fun bindSubcomponent85(module: SeasonCustomerDetailsModule): SeasonCustomerDetailsComponent
    fun bindSubcomponent86(module: ReserveSeatsModule): ReserveSeatsInjector
    fun bindSubcomponent87(module: IdModule): IdInjector
    fun plus(module: PushModule): PushInjector
    fun bindSubcomponent89(module: BusCallingPointsModule): BusCallingPointsInjector
    fun bindSubcomponent90(module: JhModule): JhInjector
    fun bindSubcomponent91(module: DnModule): DnInjector
    fun plus(module: SavedPlacesModule): SavedPlacesInjector
    fun plus(module: ReorderModule): ReorderInjector
    fun plus(module: TicketsListModule): TicketsListInjector
    /**
     * FragmentHostModule and FragmentHostInjector are the app.di.fragment pair, the third
     * FragmentModule and FragmentInjector combination in this interface.
     */
    fun plus(module: FragmentHostModule): FragmentHostInjector
    fun bindSubcomponent93(module: ChangeOfJourneyReasonModule): ChangeOfJourneyReasonInjector
    fun bindSubcomponent94(module: ItsoSmartcardsModule): ItsoSmartcardsInjector
    /**
     * Unlike the other refund-related factories, this one builds SelectServiceInjector from
     * RefundFlowModule alone, with no RefundsNavigatorProvider.
     */
    fun refund(module: RefundFlowModule): SelectServiceInjector
    fun plus(module: InfoModule): InfoInjector
    fun plus(module: OutwardReturnPickerModule): OutwardReturnPickerInjector
    fun plus(module: UpgradeModule): UpgradeInjector
    fun plusDisruption(module: DisruptionModule): DisruptionInjector
    /**
     * These types are written fully qualified instead of imported; Dagger binds them exactly as it
     * does the imported ones.
     */
    fun plus(module: app.departures.DeparturesModule): app.departures.DeparturesInjector
    fun plus(module: CaltaRenModule): CaltaRenInjector
    fun inject(activity: ModalWebViewActivity)
    fun inject(activity: com.selridex.main.controller.MainHostActivity)
    /**
     * RouteResultsFragment is injected from the root graph rather than a subcomponent, so only
     * bindings visible at this level reach it.
     */
    fun inject(fragment: app.routeresults.RouteResultsFragment)
    /**
     * Dagger generates the implementation of this builder, and it is the only way to create the
     * component.
     */
    @Component.Builder
    interface Builder {
        // @BindsInstance adds the given App to the graph as the App binding, which
        // AppModule.provideContext exposes as Context.
        @BindsInstance
        fun application(app: App): Builder

        // The generated build() throws IllegalStateException if application was never called,
        // because the App binding is required.
        fun build(): AppComponent
    }
}
