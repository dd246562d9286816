package com.bridetix.puregold.base

/**
 * Built by appModule's factory; nothing in the app reads one yet, so it holds nothing.
 */
class BaseComponent
