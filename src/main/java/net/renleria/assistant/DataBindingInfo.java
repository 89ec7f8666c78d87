/*
 * Empty marker class carrying the data-binding build annotation.
 */
package net.renleria.assistant;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
    public DataBindingInfo(){}
}
