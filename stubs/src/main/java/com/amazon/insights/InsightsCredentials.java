package com.amazon.insights;

/**
 * Stand-in for the Amazon Insights SDK, which no registry serves: part of a small working
 * replacement whose A/B projects come from insights_projects.properties.
 */
public class InsightsCredentials
{
}
