// Stand-in for FancyShowCaseView's dismiss listener (JitPack only): not served by Maven.
package me.toptas.fancyshowcase;

public interface DismissListener {
    void onDismiss(String id);

    void onSkipped(String id);
}
