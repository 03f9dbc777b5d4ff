/*
 * Turns a screen name or profile URL into a view intent, or returns null.
 */
package com.selratia.base.util;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import optional.Absent;
import com.google.common.base.Strings;
import optional.Optional;

import java.util.regex.Pattern;

public final class TwitterIntents {
   public static final Pattern USERNAME_PATTERN = Pattern.compile("^[a-zA-Z0-9_]{1,15}$");

   public static Intent createProfileIntent(FragmentActivity activity, String screenNameOrUrl) {
      if(Strings.isNullOrEmpty(screenNameOrUrl)) {
         return null;
      } else {
         Optional screenNameOpt;
         if(Strings.isNullOrEmpty(screenNameOrUrl)) {
            screenNameOpt = Absent.INSTANCE;
         } else if(ProfileUrls.PATTERN.matcher(screenNameOrUrl).matches()) {
            // A name taken from a URL is not checked against USERNAME_PATTERN, and a URL without a
            // path segment yields absent.
            screenNameOpt = Optional.fromNullable(Uri.parse(screenNameOrUrl).getLastPathSegment());
         } else {
            String screenName = screenNameOrUrl.startsWith("@")?screenNameOrUrl.substring(1):screenNameOrUrl;
            if(USERNAME_PATTERN.matcher(screenName).matches()) {
               screenNameOpt = Optional.of(screenName);
            } else {
               screenNameOpt = Absent.INSTANCE;
            }
         }

         if(!screenNameOpt.isPresent()) {
            return null;
         } else {
            String screenName1 = (String)screenNameOpt.get();
            Intent twitterPlausibility1 = new Intent("android.intent.action.VIEW", Uri.parse("twitter://user?screen_name=" + screenName1));
            if(CursorReader.canResolveIntent(activity, twitterPlausibility1)) {
               return twitterPlausibility1;
            } else {
               Intent urlIntent1 = new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/" + screenName1));
               return urlIntent1;
            }
         }
      }
   }
}
