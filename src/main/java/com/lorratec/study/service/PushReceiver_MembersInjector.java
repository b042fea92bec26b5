/*
 * Assigns an SPUtil and a BadgeDao to an existing PushReceiver's fields, taking each value from
 * its own provider.
 */
package com.lorratec.study.service;

import com.lorratec.study.db.BadgeDao;
import com.lorratec.study.utils.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushReceiver_MembersInjector implements MembersInjector<PushReceiver> {
  private final Provider<SPUtil> spUtilProvider;

  private final Provider<BadgeDao> badgeDaoProvider;

  public PushReceiver_MembersInjector(Provider<SPUtil> spUtilProvider,
      Provider<BadgeDao> badgeDaoProvider) {
    this.spUtilProvider = spUtilProvider;
    this.badgeDaoProvider = badgeDaoProvider;
  }

  public static MembersInjector<PushReceiver> create(Provider<SPUtil> spUtilProvider,
      Provider<BadgeDao> badgeDaoProvider) {
    return new PushReceiver_MembersInjector(spUtilProvider, badgeDaoProvider);
  }

  /**
   * Asks each provider for a value on every call, spUtil first and then badgeDao, so whether a
   * value is new or shared depends on how that provider is bound.
   */
  @Override
  public void injectMembers(PushReceiver instance) {
    injectSpUtil(instance, spUtilProvider.get());
    injectBadgeDao(instance, badgeDaoProvider.get());
  }

  /**
   * Lets a caller set one field from a ready value without any provider; it writes the field
   * directly, so spUtil and badgeDao cannot be private.
   */
  public static void injectSpUtil(PushReceiver instance, SPUtil spUtil) {
    instance.spUtil = spUtil;
  }

  public static void injectBadgeDao(PushReceiver instance, BadgeDao badgeDao) {
    instance.badgeDao = badgeDao;
  }
}
