/*
 * Describes the Dagger component tree that Hilt builds for the app. The tree is rooted at
 * SingletonC and splits into a service level and an activity-retained level, and the retained
 * level parents the activity, ViewModel, fragment, view and view-with-fragment levels. A parent
 * reaches each child only through a small builder module: its subcomponents attribute names the
 * child, and its @Binds exposes the child's builder under Hilt's builder type. Each level names
 * the modules whose bindings live there and implements the injector interfaces of the Android
 * classes injected there, so a binding is visible at its own level and every level below it.
 */
package com.lorratec.study;

import androidx.hilt.lifecycle.ViewModelFactoryModules;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.lorratec.study.audioplayer.MusicService_GeneratedInjector;
import com.lorratec.study.di.DbModule;
import com.lorratec.study.di.MusicModule;
import com.lorratec.study.di.NetworkModule;
import com.lorratec.study.ui.ScanActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.AboutActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.AccountSecurityActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.AddressEditActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.AddressListActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.AlbumCreateActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.AlbumDetailActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.AlbumListActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.AlbumTagActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.AuthActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.BeanCartActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.BeanGoodsDetailActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.BeanOrderActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.BeanOrderCreateActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.BeanRecordsActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.BindCardActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.BoughtClassActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.CacheActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.CartActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.CollectActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.ContactsActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.EditPayPwdActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.EditPwdActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.FinanceCenterActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.ForgetPwdActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.FriendSearchActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.GoodsDetailActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.GoodsSearchActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.GroupBuyActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.GroupCreateActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.GroupDetailActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.GroupListActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.GroupMembersActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.GuideActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.InputActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.InviteActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.InviteFaceActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.InvitePosterActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.LecturerDetailActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.LecturerListActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.LecturerSettleActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.LoginActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.LoginBindMobileActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.LoginGuideActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.LotteryRecordsActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.MoneyRecordsActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.MyNotificationDetailActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.NewFriendsActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.NotificationDetailActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.NotificationsActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.OrderCreateActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.OrderDetailActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.PersonalInfoActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.RechargeActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.RecordVoiceActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.RecordingListActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.RecordingUploadActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.RewardRecordsActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.SearchClassActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.SendTimelineActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.SettingActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.ShopActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.ShopOrderActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.ShopSortDetailActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.SignInActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.SortActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.SortDetailActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.SplashActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.StationActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.StationDetailActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.StationSortDetailActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.StudentActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.StudentUpgradeActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.SubjectActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.SubjectDetailActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.SubjectSortDetailActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.SuggestActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.TurntableActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.UserInfoActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.VideoListActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.VideoPlayerActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.VideoRecordActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.VipOrderActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.VipUpgradeActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.WalletActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.WebActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.WithdrawAccountActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.WithdrawAccountListActivity_GeneratedInjector;
import com.lorratec.study.ui.activity.WithdrawActivity_GeneratedInjector;
import com.lorratec.study.ui.dialog.AlbumSelector_GeneratedInjector;
import com.lorratec.study.ui.dialog.AlbumSortSelector_GeneratedInjector;
import com.lorratec.study.ui.dialog.AvatarSelector_GeneratedInjector;
import com.lorratec.study.ui.dialog.CitySelector_GeneratedInjector;
import com.lorratec.study.ui.dialog.CountryCodeSelector_GeneratedInjector;
import com.lorratec.study.ui.dialog.DownloadVideoDialog_GeneratedInjector;
import com.lorratec.study.ui.dialog.GoodsSpecSelector_GeneratedInjector;
import com.lorratec.study.ui.dialog.InviteLetterDialog_GeneratedInjector;
import com.lorratec.study.ui.dialog.InviteShareDialog_GeneratedInjector;
import com.lorratec.study.ui.dialog.MaterialShareDialog_GeneratedInjector;
import com.lorratec.study.ui.dialog.PayDialog_GeneratedInjector;
import com.lorratec.study.ui.dialog.PayMethodSelector_GeneratedInjector;
import com.lorratec.study.ui.dialog.PlayListSelector_GeneratedInjector;
import com.lorratec.study.ui.dialog.PlaySpeedSelector_GeneratedInjector;
import com.lorratec.study.ui.dialog.SendCommentDialog_GeneratedInjector;
import com.lorratec.study.ui.dialog.ShareDialog_GeneratedInjector;
import com.lorratec.study.ui.dialog.WithdrawAccountSelector_GeneratedInjector;
import com.lorratec.study.ui.fragment.AlbumRecordingListFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.CourseSortFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.DiscoverFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.HomeFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.HomeTabFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.MaterialCaseFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.MaterialClassFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.MaterialFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.MaterialImageFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.MaterialProductFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.MaterialVideoFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.MineFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.MyNotificationFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.NotificationFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.OrderFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.RecordingListFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.ShopCartFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.ShopGoodsListFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.ShopHomeFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.ShopSortFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.StationFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.StationTabFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.UserDataFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.UserTimelineFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.VideoCommentsFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.VideoIntroductionFragment_GeneratedInjector;
import com.lorratec.study.ui.fragment.VideoLessonsFragment_GeneratedInjector;
import com.lorratec.study.vm.AboutViewModel_HiltModules;
import com.lorratec.study.vm.AccountSecurityViewModel_HiltModules;
import com.lorratec.study.vm.AddressViewModel_HiltModules;
import com.lorratec.study.vm.AlbumDetailViewModel_HiltModules;
import com.lorratec.study.vm.AlbumViewModel_HiltModules;
import com.lorratec.study.vm.AuthViewModel_HiltModules;
import com.lorratec.study.vm.BeanCartViewModel_HiltModules;
import com.lorratec.study.vm.BeanGoodsDetailViewModel_HiltModules;
import com.lorratec.study.vm.BeanOrderCreateViewModel_HiltModules;
import com.lorratec.study.vm.BeanRecordsViewModel_HiltModules;
import com.lorratec.study.vm.BindCardViewModel_HiltModules;
import com.lorratec.study.vm.CartViewModel_HiltModules;
import com.lorratec.study.vm.CollectViewModel_HiltModules;
import com.lorratec.study.vm.ContactsViewModel_HiltModules;
import com.lorratec.study.vm.DiscoverViewModel_HiltModules;
import com.lorratec.study.vm.EditPayPwdViewModel_HiltModules;
import com.lorratec.study.vm.EditPwdViewModel_HiltModules;
import com.lorratec.study.vm.FinanceCenterViewModel_HiltModules;
import com.lorratec.study.vm.ForgetPwdViewModel_HiltModules;
import com.lorratec.study.vm.GoodsDetailViewModel_HiltModules;
import com.lorratec.study.vm.GoodsListViewModel_HiltModules;
import com.lorratec.study.vm.GroupBuyOrderViewModel_HiltModules;
import com.lorratec.study.vm.GroupBuyViewModel_HiltModules;
import com.lorratec.study.vm.GroupCreateViewModel_HiltModules;
import com.lorratec.study.vm.GroupDetailViewModel_HiltModules;
import com.lorratec.study.vm.GroupListViewModel_HiltModules;
import com.lorratec.study.vm.HomeFragmentViewModel_HiltModules;
import com.lorratec.study.vm.InviteViewModel_HiltModules;
import com.lorratec.study.vm.LecturerSettleViewModel_HiltModules;
import com.lorratec.study.vm.LecturerViewModel_HiltModules;
import com.lorratec.study.vm.LoginBindMobileViewModel_HiltModules;
import com.lorratec.study.vm.LoginViewModel_HiltModules;
import com.lorratec.study.vm.LotteryRecordsViewModel_HiltModules;
import com.lorratec.study.vm.MainViewModel_HiltModules;
import com.lorratec.study.vm.MaterialViewModel_HiltModules;
import com.lorratec.study.vm.MoneyRecordsViewModel_HiltModules;
import com.lorratec.study.vm.MyNotificationDetailViewModel_HiltModules;
import com.lorratec.study.vm.NewFriendsViewModel_HiltModules;
import com.lorratec.study.vm.NotificationDetailViewModel_HiltModules;
import com.lorratec.study.vm.NotificationsViewModel_HiltModules;
import com.lorratec.study.vm.OrderCreateViewModel_HiltModules;
import com.lorratec.study.vm.OrderViewModel_HiltModules;
import com.lorratec.study.vm.PersonalViewModel_HiltModules;
import com.lorratec.study.vm.PlaylistViewModel_HiltModules;
import com.lorratec.study.vm.PostcardViewModel_HiltModules;
import com.lorratec.study.vm.RechargeViewModel_HiltModules;
import com.lorratec.study.vm.RecordVoiceViewModel_HiltModules;
import com.lorratec.study.vm.RecordingListViewModel_HiltModules;
import com.lorratec.study.vm.RecordingUploadViewModel_HiltModules;
import com.lorratec.study.vm.RewardRecordsViewModel_HiltModules;
import com.lorratec.study.vm.SearchClassViewModel_HiltModules;
import com.lorratec.study.vm.SendTimelineViewModel_HiltModules;
import com.lorratec.study.vm.ShopHomeViewModel_HiltModules;
import com.lorratec.study.vm.ShopSortViewModel_HiltModules;
import com.lorratec.study.vm.ShopViewModel_HiltModules;
import com.lorratec.study.vm.SignInViewModel_HiltModules;
import com.lorratec.study.vm.SortDetailViewModel_HiltModules;
import com.lorratec.study.vm.SortViewModel_HiltModules;
import com.lorratec.study.vm.SplashViewModel_HiltModules;
import com.lorratec.study.vm.StationDetailViewModel_HiltModules;
import com.lorratec.study.vm.StationSortDetailViewModel_HiltModules;
import com.lorratec.study.vm.StationViewModel_HiltModules;
import com.lorratec.study.vm.StudentUpgradeViewModel_HiltModules;
import com.lorratec.study.vm.StudentViewModel_HiltModules;
import com.lorratec.study.vm.SubjectDetailViewModel_HiltModules;
import com.lorratec.study.vm.SubjectSortDetailViewModel_HiltModules;
import com.lorratec.study.vm.SubjectViewModel_HiltModules;
import com.lorratec.study.vm.SuggestViewModel_HiltModules;
import com.lorratec.study.vm.TurntableViewModel_HiltModules;
import com.lorratec.study.vm.UserInfoViewModel_HiltModules;
import com.lorratec.study.vm.UserViewModel_HiltModules;
import com.lorratec.study.vm.VideoListViewModel_HiltModules;
import com.lorratec.study.vm.VideoRecordViewModel_HiltModules;
import com.lorratec.study.vm.VideoViewModel_HiltModules;
import com.lorratec.study.vm.VipUpgradeViewModel_HiltModules;
import com.lorratec.study.vm.WebViewModel_HiltModules;
import com.lorratec.study.vm.WithdrawAccountViewModel_HiltModules;
import com.lorratec.study.vm.WithdrawViewModel_HiltModules;
import com.lorratec.study.wm.BadgeWorker_HiltModule;
import com.lorratec.study.wm.UpgradeWorker_HiltModule;
import com.lorratec.study.wm.VideoProgressWorker_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Acts only as a namespace: Dagger reads the annotations on the nested interfaces and classes, not
 * on this class itself. Dagger names the root implementation by joining this class name and
 * SingletonC with an underscore after its usual prefix. Renaming or moving this holder therefore
 * renames that root implementation too, and any code that builds the root component by name has to
 * follow. The nested types are static, so they exist without any instance of the holder.
 */
public final class HMApplication_HiltComponents {
  /**
   * Kept private because nothing ever needs an instance: every member is a static nested type or
   * interface, and Dagger only ever looks at those members.
   */
  private HMApplication_HiltComponents() {}

  /**
   * Installed only in FragmentC's module list, which makes ViewWithFragmentC a child of the
   * fragment level and of nothing else. As a result, a view built this way can see fragment-scoped
   * and activity-scoped bindings as well as everything from the higher levels. The subcomponents
   * attribute is what lets Dagger accept ViewWithFragmentC.Builder as a binding source inside
   * FragmentC without the child being declared anywhere else.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each fragment component is a child of the component of its hosting
   * activity. A fragment therefore sees the activity's scoped instances, and every fragment in one
   * activity shares those activity-scoped objects while keeping its own fragment-scoped ones.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Maps Hilt's FragmentComponentBuilder type onto FragmentC's Dagger builder.
     * FragmentComponentManager fetches that type through the FragmentComponentBuilderEntryPoint
     * implemented by ActivityC, gives it the fragment instance, and builds. The result is one
     * fragment component per fragment object.
     */
    @Binds
    FragmentComponentBuilder bind(
        FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so a plain view component hangs directly off the activity, with
   * no fragment in between. Views built through this path get activity-level bindings but never
   * fragment-scoped ones; a view that needs those goes through ViewWithFragmentC instead.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps Hilt's ViewComponentBuilder onto ViewC's builder. ViewComponentManager fetches it
     * through the ViewComponentBuilderEntryPoint that ActivityC implements and then supplies the
     * view before building.
     */
    @Binds
    ViewComponentBuilder bind(
        ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, not ActivityC, so ViewModel components are siblings of the
   * activity component rather than its children. Nothing bound only at the activity, fragment or
   * view levels can be injected into a ViewModel. Asking for such a binding fails the Dagger build
   * instead of tying a ViewModel to an activity object that gets recreated.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Maps Hilt's ViewModelComponentBuilder onto ViewModelC's builder. HiltViewModelFactory takes
     * that builder from the retained level each time it creates a Hilt-managed ViewModel, so every
     * such ViewModel gets its own fresh ViewModelC.
     */
    @Binds
    ViewModelComponentBuilder bind(
        ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each activity component is built under a retained component
   * that outlives configuration changes. The activity component itself is rebuilt for every new
   * activity object. Retained-scoped instances therefore survive a rotation, while activity-scoped
   * ones are created again.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps Hilt's ActivityComponentBuilder onto ActivityC's builder. ActivityComponentManager
     * reaches it through the ActivityComponentBuilderEntryPoint implemented by ActivityRetainedC,
     * supplies the activity, and builds the component when the activity is injected.
     */
    @Binds
    ActivityComponentBuilder bind(
        ActivityC.Builder builder);
  }

  /**
   * Installed in the root SingletonC, so the retained level sees every app-wide binding: the
   * database, network, music and worker modules the root lists. Any activity, fragment, view or
   * ViewModel below the retained level can therefore use those app-wide bindings as well.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps Hilt's ActivityRetainedComponentBuilder onto ActivityRetainedC's builder.
     * ActivityRetainedComponentManager gets it through the root's
     * ActivityRetainedComponentBuilderEntryPoint and keeps the built component for the lifetime of
     * the retained holder, not the lifetime of a single activity object.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in the root too, making services a separate branch directly under the singleton
   * level. Services never see activity, fragment or ViewModel bindings, and nothing in those
   * branches sees service-scoped ones.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps Hilt's ServiceComponentBuilder onto ServiceC's builder. ServiceComponentManager reaches
     * it through the root's ServiceComponentBuilderEntryPoint, supplies the service instance, and
     * builds one component per service object.
     */
    @Binds
    ServiceComponentBuilder bind(
        ServiceC.Builder builder);
  }

  /**
   * Declares no modules and no injector interfaces, so it only offers what FragmentC and the
   * levels above it already provide, plus any ViewScoped binding installed for this component.
   * ViewScoped means one instance per component, which works out to one per view built through
   * this path. This type shares that scope annotation with ViewC, but the two components sit under
   * different parents.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * The module list has two entries. One lets this level create view-with-fragment components, and
   * the other is the androidx fragment ViewModel factory module. The implemented injector
   * interfaces each give an inject method for one class. That covers the dialog and selector
   * classes as well as the fragments, so all of them are injected with fragment-level bindings and
   * share their host activity's scoped objects. A class missing from this list has no inject
   * method here and cannot be injected through this component. The two entry points let a fragment
   * fetch its default ViewModel factory and a view-with-fragment builder from this component.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements AlbumSelector_GeneratedInjector,
      AlbumSortSelector_GeneratedInjector,
      AvatarSelector_GeneratedInjector,
      CitySelector_GeneratedInjector,
      CountryCodeSelector_GeneratedInjector,
      DownloadVideoDialog_GeneratedInjector,
      GoodsSpecSelector_GeneratedInjector,
      InviteLetterDialog_GeneratedInjector,
      InviteShareDialog_GeneratedInjector,
      MaterialShareDialog_GeneratedInjector,
      PayDialog_GeneratedInjector,
      PayMethodSelector_GeneratedInjector,
      PlayListSelector_GeneratedInjector,
      PlaySpeedSelector_GeneratedInjector,
      SendCommentDialog_GeneratedInjector,
      ShareDialog_GeneratedInjector,
      WithdrawAccountSelector_GeneratedInjector,
      AlbumRecordingListFragment_GeneratedInjector,
      CourseSortFragment_GeneratedInjector,
      DiscoverFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      HomeTabFragment_GeneratedInjector,
      MaterialCaseFragment_GeneratedInjector,
      MaterialClassFragment_GeneratedInjector,
      MaterialFragment_GeneratedInjector,
      MaterialImageFragment_GeneratedInjector,
      MaterialProductFragment_GeneratedInjector,
      MaterialVideoFragment_GeneratedInjector,
      MineFragment_GeneratedInjector,
      MyNotificationFragment_GeneratedInjector,
      NotificationFragment_GeneratedInjector,
      OrderFragment_GeneratedInjector,
      RecordingListFragment_GeneratedInjector,
      ShopCartFragment_GeneratedInjector,
      ShopGoodsListFragment_GeneratedInjector,
      ShopHomeFragment_GeneratedInjector,
      ShopSortFragment_GeneratedInjector,
      StationFragment_GeneratedInjector,
      StationTabFragment_GeneratedInjector,
      UserDataFragment_GeneratedInjector,
      UserTimelineFragment_GeneratedInjector,
      VideoCommentsFragment_GeneratedInjector,
      VideoIntroductionFragment_GeneratedInjector,
      VideoLessonsFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // FragmentComponentManager supplies the fragment instance to this builder before calling
    // build. Because of that, the fragment itself can be injected as a dependency, and
    // FragmentScoped bindings give exactly one instance per fragment object.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A child of ActivityC with no modules and no injector interfaces, so no view class is injected
   * through it as the code stands. It exposes activity-level and higher bindings, plus any
   * ViewScoped binding, with one instance per view that builds a component.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewComponentManager hands the view to this builder before build, which makes the view
     * itself available as a binding inside this component.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * The first entry is the module behind HiltViewModelFactory. Each BindsModule after it puts one
   * ViewModel's provider into a map keyed by that ViewModel. When a screen asks for, say,
   * LoginViewModel, the factory first checks the key set held at the retained level. If the key is
   * there, it builds a fresh ViewModelC and looks up the LoginViewModel provider in this map. The
   * matching KeyModule list in ActivityRetainedC names the same ViewModels in the same order. A
   * ViewModel added to one list but not the other is either never recognised or has no provider to
   * find.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          AboutViewModel_HiltModules.BindsModule.class,
          AccountSecurityViewModel_HiltModules.BindsModule.class,
          AddressViewModel_HiltModules.BindsModule.class,
          AlbumDetailViewModel_HiltModules.BindsModule.class,
          AlbumViewModel_HiltModules.BindsModule.class,
          AuthViewModel_HiltModules.BindsModule.class,
          BeanCartViewModel_HiltModules.BindsModule.class,
          BeanGoodsDetailViewModel_HiltModules.BindsModule.class,
          BeanOrderCreateViewModel_HiltModules.BindsModule.class,
          BeanRecordsViewModel_HiltModules.BindsModule.class,
          BindCardViewModel_HiltModules.BindsModule.class,
          CartViewModel_HiltModules.BindsModule.class,
          CollectViewModel_HiltModules.BindsModule.class,
          ContactsViewModel_HiltModules.BindsModule.class,
          DiscoverViewModel_HiltModules.BindsModule.class,
          EditPayPwdViewModel_HiltModules.BindsModule.class,
          EditPwdViewModel_HiltModules.BindsModule.class,
          FinanceCenterViewModel_HiltModules.BindsModule.class,
          ForgetPwdViewModel_HiltModules.BindsModule.class,
          GoodsDetailViewModel_HiltModules.BindsModule.class,
          GoodsListViewModel_HiltModules.BindsModule.class,
          GroupBuyOrderViewModel_HiltModules.BindsModule.class,
          GroupBuyViewModel_HiltModules.BindsModule.class,
          GroupCreateViewModel_HiltModules.BindsModule.class,
          GroupDetailViewModel_HiltModules.BindsModule.class,
          GroupListViewModel_HiltModules.BindsModule.class,
          HomeFragmentViewModel_HiltModules.BindsModule.class,
          InviteViewModel_HiltModules.BindsModule.class,
          LecturerSettleViewModel_HiltModules.BindsModule.class,
          LecturerViewModel_HiltModules.BindsModule.class,
          LoginBindMobileViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          LotteryRecordsViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MaterialViewModel_HiltModules.BindsModule.class,
          MoneyRecordsViewModel_HiltModules.BindsModule.class,
          MyNotificationDetailViewModel_HiltModules.BindsModule.class,
          NewFriendsViewModel_HiltModules.BindsModule.class,
          NotificationDetailViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          OrderCreateViewModel_HiltModules.BindsModule.class,
          OrderViewModel_HiltModules.BindsModule.class,
          PersonalViewModel_HiltModules.BindsModule.class,
          PlaylistViewModel_HiltModules.BindsModule.class,
          PostcardViewModel_HiltModules.BindsModule.class,
          RechargeViewModel_HiltModules.BindsModule.class,
          RecordVoiceViewModel_HiltModules.BindsModule.class,
          RecordingListViewModel_HiltModules.BindsModule.class,
          RecordingUploadViewModel_HiltModules.BindsModule.class,
          RewardRecordsViewModel_HiltModules.BindsModule.class,
          SearchClassViewModel_HiltModules.BindsModule.class,
          SendTimelineViewModel_HiltModules.BindsModule.class,
          ShopHomeViewModel_HiltModules.BindsModule.class,
          ShopSortViewModel_HiltModules.BindsModule.class,
          ShopViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class,
          SortDetailViewModel_HiltModules.BindsModule.class,
          SortViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          StationDetailViewModel_HiltModules.BindsModule.class,
          StationSortDetailViewModel_HiltModules.BindsModule.class,
          StationViewModel_HiltModules.BindsModule.class,
          StudentUpgradeViewModel_HiltModules.BindsModule.class,
          StudentViewModel_HiltModules.BindsModule.class,
          SubjectDetailViewModel_HiltModules.BindsModule.class,
          SubjectSortDetailViewModel_HiltModules.BindsModule.class,
          SubjectViewModel_HiltModules.BindsModule.class,
          SuggestViewModel_HiltModules.BindsModule.class,
          TurntableViewModel_HiltModules.BindsModule.class,
          UserInfoViewModel_HiltModules.BindsModule.class,
          UserViewModel_HiltModules.BindsModule.class,
          VideoListViewModel_HiltModules.BindsModule.class,
          VideoRecordViewModel_HiltModules.BindsModule.class,
          VideoViewModel_HiltModules.BindsModule.class,
          VipUpgradeViewModel_HiltModules.BindsModule.class,
          WebViewModel_HiltModules.BindsModule.class,
          WithdrawAccountViewModel_HiltModules.BindsModule.class,
          WithdrawViewModel_HiltModules.BindsModule.class
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory gives this builder the SavedStateHandle of the ViewModel being created
    // before build. That is how a ViewModel can take the handle as a constructor parameter.
    // ViewModelScoped bindings are shared only within that single ViewModel, because each
    // ViewModel gets its own component.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * The first three modules supply the activity bindings and the two ViewModel factory setups: the
   * androidx one and Hilt's default one. The last two let this level build fragment and view
   * components. The injector interfaces give an inject method for each listed activity, including
   * MainActivity and ScanActivity. The entry points let the managers reach the ViewModel factory,
   * the ViewModel creator, and the fragment and view builders from the activity component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ScanActivity_GeneratedInjector,
      AboutActivity_GeneratedInjector,
      AccountSecurityActivity_GeneratedInjector,
      AddressEditActivity_GeneratedInjector,
      AddressListActivity_GeneratedInjector,
      AlbumCreateActivity_GeneratedInjector,
      AlbumDetailActivity_GeneratedInjector,
      AlbumListActivity_GeneratedInjector,
      AlbumTagActivity_GeneratedInjector,
      AuthActivity_GeneratedInjector,
      BeanCartActivity_GeneratedInjector,
      BeanGoodsDetailActivity_GeneratedInjector,
      BeanOrderActivity_GeneratedInjector,
      BeanOrderCreateActivity_GeneratedInjector,
      BeanRecordsActivity_GeneratedInjector,
      BindCardActivity_GeneratedInjector,
      BoughtClassActivity_GeneratedInjector,
      CacheActivity_GeneratedInjector,
      CartActivity_GeneratedInjector,
      CollectActivity_GeneratedInjector,
      ContactsActivity_GeneratedInjector,
      EditPayPwdActivity_GeneratedInjector,
      EditPwdActivity_GeneratedInjector,
      FinanceCenterActivity_GeneratedInjector,
      ForgetPwdActivity_GeneratedInjector,
      FriendSearchActivity_GeneratedInjector,
      GoodsDetailActivity_GeneratedInjector,
      GoodsSearchActivity_GeneratedInjector,
      GroupBuyActivity_GeneratedInjector,
      GroupCreateActivity_GeneratedInjector,
      GroupDetailActivity_GeneratedInjector,
      GroupListActivity_GeneratedInjector,
      GroupMembersActivity_GeneratedInjector,
      GuideActivity_GeneratedInjector,
      InputActivity_GeneratedInjector,
      InviteActivity_GeneratedInjector,
      InviteFaceActivity_GeneratedInjector,
      InvitePosterActivity_GeneratedInjector,
      LecturerDetailActivity_GeneratedInjector,
      LecturerListActivity_GeneratedInjector,
      LecturerSettleActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      LoginBindMobileActivity_GeneratedInjector,
      LoginGuideActivity_GeneratedInjector,
      LotteryRecordsActivity_GeneratedInjector,
      MoneyRecordsActivity_GeneratedInjector,
      MyNotificationDetailActivity_GeneratedInjector,
      NewFriendsActivity_GeneratedInjector,
      NotificationDetailActivity_GeneratedInjector,
      NotificationsActivity_GeneratedInjector,
      OrderCreateActivity_GeneratedInjector,
      OrderDetailActivity_GeneratedInjector,
      PersonalInfoActivity_GeneratedInjector,
      RechargeActivity_GeneratedInjector,
      RecordVoiceActivity_GeneratedInjector,
      RecordingListActivity_GeneratedInjector,
      RecordingUploadActivity_GeneratedInjector,
      RewardRecordsActivity_GeneratedInjector,
      SearchClassActivity_GeneratedInjector,
      SendTimelineActivity_GeneratedInjector,
      SettingActivity_GeneratedInjector,
      ShopActivity_GeneratedInjector,
      ShopOrderActivity_GeneratedInjector,
      ShopSortDetailActivity_GeneratedInjector,
      SignInActivity_GeneratedInjector,
      SortActivity_GeneratedInjector,
      SortDetailActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      StationActivity_GeneratedInjector,
      StationDetailActivity_GeneratedInjector,
      StationSortDetailActivity_GeneratedInjector,
      StudentActivity_GeneratedInjector,
      StudentUpgradeActivity_GeneratedInjector,
      SubjectActivity_GeneratedInjector,
      SubjectDetailActivity_GeneratedInjector,
      SubjectSortDetailActivity_GeneratedInjector,
      SuggestActivity_GeneratedInjector,
      TurntableActivity_GeneratedInjector,
      UserInfoActivity_GeneratedInjector,
      VideoListActivity_GeneratedInjector,
      VideoPlayerActivity_GeneratedInjector,
      VideoRecordActivity_GeneratedInjector,
      VipOrderActivity_GeneratedInjector,
      VipUpgradeActivity_GeneratedInjector,
      WalletActivity_GeneratedInjector,
      WebActivity_GeneratedInjector,
      WithdrawAccountActivity_GeneratedInjector,
      WithdrawAccountListActivity_GeneratedInjector,
      WithdrawActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager passes the activity to this builder before build. ActivityScoped
    // bindings are then single within one activity object and are created again when that object
    // is recreated.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The lifecycle module provides the retained lifecycle object, and the next two modules let this
   * level build activity and ViewModel components. Each KeyModule adds one ViewModel key to a set,
   * and HiltViewModelFactory uses that set to decide whether a requested ViewModel is built by
   * Hilt or handed to the fallback factory. Keeping the keys here, rather than in ViewModelC, lets
   * the factory make that check before any ViewModel component exists.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AboutViewModel_HiltModules.KeyModule.class,
          AccountSecurityViewModel_HiltModules.KeyModule.class,
          AddressViewModel_HiltModules.KeyModule.class,
          AlbumDetailViewModel_HiltModules.KeyModule.class,
          AlbumViewModel_HiltModules.KeyModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          BeanCartViewModel_HiltModules.KeyModule.class,
          BeanGoodsDetailViewModel_HiltModules.KeyModule.class,
          BeanOrderCreateViewModel_HiltModules.KeyModule.class,
          BeanRecordsViewModel_HiltModules.KeyModule.class,
          BindCardViewModel_HiltModules.KeyModule.class,
          CartViewModel_HiltModules.KeyModule.class,
          CollectViewModel_HiltModules.KeyModule.class,
          ContactsViewModel_HiltModules.KeyModule.class,
          DiscoverViewModel_HiltModules.KeyModule.class,
          EditPayPwdViewModel_HiltModules.KeyModule.class,
          EditPwdViewModel_HiltModules.KeyModule.class,
          FinanceCenterViewModel_HiltModules.KeyModule.class,
          ForgetPwdViewModel_HiltModules.KeyModule.class,
          GoodsDetailViewModel_HiltModules.KeyModule.class,
          GoodsListViewModel_HiltModules.KeyModule.class,
          GroupBuyOrderViewModel_HiltModules.KeyModule.class,
          GroupBuyViewModel_HiltModules.KeyModule.class,
          GroupCreateViewModel_HiltModules.KeyModule.class,
          GroupDetailViewModel_HiltModules.KeyModule.class,
          GroupListViewModel_HiltModules.KeyModule.class,
          HomeFragmentViewModel_HiltModules.KeyModule.class,
          InviteViewModel_HiltModules.KeyModule.class,
          LecturerSettleViewModel_HiltModules.KeyModule.class,
          LecturerViewModel_HiltModules.KeyModule.class,
          LoginBindMobileViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          LotteryRecordsViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MaterialViewModel_HiltModules.KeyModule.class,
          MoneyRecordsViewModel_HiltModules.KeyModule.class,
          MyNotificationDetailViewModel_HiltModules.KeyModule.class,
          NewFriendsViewModel_HiltModules.KeyModule.class,
          NotificationDetailViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          OrderCreateViewModel_HiltModules.KeyModule.class,
          OrderViewModel_HiltModules.KeyModule.class,
          PersonalViewModel_HiltModules.KeyModule.class,
          PlaylistViewModel_HiltModules.KeyModule.class,
          PostcardViewModel_HiltModules.KeyModule.class,
          RechargeViewModel_HiltModules.KeyModule.class,
          RecordVoiceViewModel_HiltModules.KeyModule.class,
          RecordingListViewModel_HiltModules.KeyModule.class,
          RecordingUploadViewModel_HiltModules.KeyModule.class,
          RewardRecordsViewModel_HiltModules.KeyModule.class,
          SearchClassViewModel_HiltModules.KeyModule.class,
          SendTimelineViewModel_HiltModules.KeyModule.class,
          ShopHomeViewModel_HiltModules.KeyModule.class,
          ShopSortViewModel_HiltModules.KeyModule.class,
          ShopViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          SortDetailViewModel_HiltModules.KeyModule.class,
          SortViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          StationDetailViewModel_HiltModules.KeyModule.class,
          StationSortDetailViewModel_HiltModules.KeyModule.class,
          StationViewModel_HiltModules.KeyModule.class,
          StudentUpgradeViewModel_HiltModules.KeyModule.class,
          StudentViewModel_HiltModules.KeyModule.class,
          SubjectDetailViewModel_HiltModules.KeyModule.class,
          SubjectSortDetailViewModel_HiltModules.KeyModule.class,
          SubjectViewModel_HiltModules.KeyModule.class,
          SuggestViewModel_HiltModules.KeyModule.class,
          TurntableViewModel_HiltModules.KeyModule.class,
          UserInfoViewModel_HiltModules.KeyModule.class,
          UserViewModel_HiltModules.KeyModule.class,
          VideoListViewModel_HiltModules.KeyModule.class,
          VideoRecordViewModel_HiltModules.KeyModule.class,
          VideoViewModel_HiltModules.KeyModule.class,
          VipUpgradeViewModel_HiltModules.KeyModule.class,
          WebViewModel_HiltModules.KeyModule.class,
          WithdrawAccountViewModel_HiltModules.KeyModule.class,
          WithdrawViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedComponentManager builds this component and holds it in a ViewModel-backed
    // holder tied to the activity's ViewModel store. The component therefore survives
    // configuration changes and is dropped only when that store is cleared. The retained lifecycle
    // exposed through the lifecycle entry point is what lets cleanup callbacks run at that point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A direct child of the singleton root with no modules of its own, so the music service is
   * injected with app-wide bindings and ServiceScoped ones only. Its only injector interface is
   * the one for MusicService, so no other service can be injected through this component.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements MusicService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceComponentManager gives the service instance to this builder before build.
     * ServiceScoped bindings therefore get one instance per service object and are recreated if
     * the service is created again.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Two modules share the simple name NetworkModule. The one from com.torlavia.base.di is written
   * fully qualified because the import already claims the short name. Both feed the same singleton
   * graph, so a type bound in both is a duplicate binding, and Dagger rejects that at build time.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          BadgeWorker_HiltModule.class,
          DbModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          MusicModule.class,
          NetworkModule.class,
          com.torlavia.base.di.NetworkModule.class,
          UpgradeWorker_HiltModule.class,
          VideoProgressWorker_HiltModule.class,
          dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements HMApplication_GeneratedInjector,
      com.lorratec.study.service.PushReceiver_GeneratedInjector,
      dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
