package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One programme of the programme list (ApiService.getProgramList, getProgramById). Nothing in the app reads its fields yet.
 */
public class ProgramEntity {
}
