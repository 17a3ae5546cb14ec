/*
 * Empty class that only carries the @BindingBuildInfo annotation for data-binding processing.
 */
package com.belvavex.views;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {}
