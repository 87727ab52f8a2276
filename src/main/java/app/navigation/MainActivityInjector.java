/*
 * Declares MainActivity member injection, which ActivityStartCallback calls on the activity
 * component.
 */
package app.navigation;

import com.dorlevia.app.rpgdiceroller.MainActivity;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
