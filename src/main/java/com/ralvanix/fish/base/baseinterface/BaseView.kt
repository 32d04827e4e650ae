/*
 * Marker for views, typed by the kind of presenter they pair with.
 */
package com.ralvanix.fish.base.baseinterface

interface BaseView<T: BasePresenter>
