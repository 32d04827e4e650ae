/*
 * Marker type for presenters to implement; it declares no members.
 */
package com.ralvanix.fish.base.baseinterface

interface BasePresenter
