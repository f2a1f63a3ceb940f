/*
 * Declares four callbacks: two float progress changes, then edit start and edit completion.
 */
package com.lorretor.snappy.cute.girl.Interface;

public interface SmoothImageFragmentListener {
    void onSmoothChanged(float progress);
    void onWhiteChanged(float progress);
    void onEditStarted();
    void OnEditCompleted();
}
