package com.example.model_toponad.event;

/**
 * Posted on EventBus once a closed banner has hidden its container.
 */
public class BannerChangeEvent {
}
