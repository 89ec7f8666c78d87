package net.renleria.network.pojo;

/**
 * Adds nothing to News, holding the same data under a separate type.
 */
public class TrendingNews extends News{
}
