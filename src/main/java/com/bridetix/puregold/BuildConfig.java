package com.bridetix.puregold;

public final class BuildConfig {
}
