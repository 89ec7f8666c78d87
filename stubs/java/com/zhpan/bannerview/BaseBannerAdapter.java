// Stand-in for BannerViewPager's BaseBannerAdapter (com.zhpan.bannerview): the layout of a banner page and how an item is shown in it.
package com.zhpan.bannerview;

public abstract class BaseBannerAdapter<T> {

    public abstract int getLayoutId(int viewType);

    public abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);
}
