// Stand-in for XPopup (com.lxj:xpopup, not served by the registry here): only the members this app calls.
// The stand-in shows popups without animation; this type only exists for getPopupAnimator().
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
