/*
 * Holds the web API endpoint addresses the app calls, as public static strings. Base addresses
 * come first. Most endpoints are built by appending a path under api/UserApi/ to ip2, which is
 * read from the hospital.server system property and has a built-in default. Some constants hold
 * only the relative path, so a base must be prepended before use. Two of them are instance fields,
 * reachable only through an object of this class.
 */
package com.example.enjoyor.http;

/**
 * No constructor is declared, so the default public one exists; an instance is needed only to read
 * the two non-static path fields.
 */
public class Http_util {
	
	//正式
	public static String ip5 = "http://203.0.113.10:871/";
	/**
	 * Alternative base addresses kept next to ip and ip2; every endpoint string in this class is
	 * built from ip2, never from these.
	 */
	public static String ip6 = "http://192.168.1.77:871/";
	public static String ip3 = "http://192.168.1.105:8888/";
	public static String ip4 ="http://172.23.11.23:254/";
	//测试
	public static String ip = "http://192.168.253.1:8666/";
	//公网
	public static String ip2 = System.getProperty("hospital.server", "http://203.0.113.20:871/");
	
	/**
	 * Static fields initialize in textual order, so ip2 must stay declared above every
	 * concatenation; moved below, these strings would begin with null, as in
	 * nullapi/UserApi/GetHisDrugNo. They are computed once at class load and are not final, so
	 * later changes to ip2 or the property do not update them.
	 */
	public static String GetHisDrugNo = ip2 + "api/UserApi/GetHisDrugNo";
	public static String GetO_PfeeZ = ip2 + "api/UserApi/GetO_PfeeZ";
	public static String GetHisDrugNoDD = ip2 + "api/UserApi/GetHisDrugNoDD";
	public static String GetWxPaySign = ip2 + "api/UserApi/GetWxPaySign";
	public static String GetdeptListByHosId = ip2 + "api/UserApi/GetdeptListByHosId";
	public static String login = ip2 + "api/UserApi/UserLogin";
	public static String GetYYDelete = ip2 + "api/UserApi/GetYYDelete";
	public static String PafPaidList = ip2 + "api/UserApi/PafPaidList";
	public static String SavePafPaid = ip2 + "api/UserApi/SavePafPaid";
	public static String GetDoctor = ip2 + "api/UserApi/GetDoctor";
	public static String GetHospital = ip2 + "api/UserApi/GetHospital";
	//我的预约
	public static String GetOrder  = "api/UserApi/GetOrder";
	
	/**
	 * Relative path only, like GetOrder above, so it must be joined to a base such as ip2 to form
	 * a request URL.
	 */
	public static String SaveOrder  = "api/UserApi/SaveOrder";
	//有科室
	public static String GetDeptList  = ip2+"api/UserApi/GetDeptList";
	//无科室
	public static String GetParentDeptList  ="api/UserApi/GetParentDeptList";
	//有科室门诊
	public String GetParentDeptName  ="api/UserApi/GetParentDeptName";
	//用户修改密码
	public static String EditPassWord  = ip2+"api/UserApi/EditPassWord";
	//无科室排班
	public static String GetSchedulingParentDeptListByHosId  ="api/UserApi/GetSchedulingParentDeptListByHosId";
	//有科室排班
	public static String GetSchedulingByDoctId  ="api/UserApi/GetSchedulingByDoctId";
	
	//无科室门诊
	public String GetSchedulingListByHosId  ="api/UserApi/GetSchedulingListByHosId";
	/**
	 * This group through GetUserDelete holds bare paths with no base address, so the full URL
	 * depends on whichever base is prepended.
	 */
	public static String Get7DayList  = "api/UserApi/Get7DayList";
	public static String HaveSchedu   = "api/UserApi/HaveSchedu";
	public static String GetDoctorListByPb  = "api/UserApi/GetDoctorListByPb";
	public static String GetModelByRegPhone  = "api/UserApi/GetModelByRegPhone";
	public static String GetModel  = "api/UserApi/GetModel";
	public static String GetUserDelete = "api/UserApi/GetUserDelete";
	//我的就诊人
	//获取手机验证码
	public static String  GetVerifyCode  = "api/UserApi/GetVerifyCode";
	//确认验证码是否有效
	public static String  ValidatePhoneCode  = ip2+"api/UserApi/ValidatePhoneCode";
	//保存就诊人信息
	public static String  GetUserSave  = ip2 + "api/UserApi/GetUserSave";
	//修改就诊人信息
	public static String  GetUserUpdate  = "api/UserApi/GetUserUpdate";
	//教育资源有科室
	public static String  GetDpetListMenu    = ip2+"api/UserApi/GetDeptListMenu";
	//无科室首页
	public static String  GetDrListByHosId     = ip2+"api/UserApi/GetDrListByHosId";
	//教育资源名医列表数据展示
	public static String  GetDrListByDr       = ip2+"api/UserApi/GetDrListByDr";
	//模板信息
	public static String  GetModelDital        = ip2+"api/UserApi/GetModelDital";
	//获取用户信息
	public static String GetUserSelfListUpdate       = ip2+"api/UserApi/GetUserSelfListUpdate"; 
	
	/**
	 * From here to the end every constant is a complete ip2-based URL, so it can be requested as
	 * is, unlike the bare paths above.
	 */
	public static String GetXZDoctor        = ip2+"api/UserApi/GetXZDoctor"; 
	
	public static String GetIDByDeptid        = ip2+"api/UserApi/GetIDByDeptid"; 
	
	//挂号取号	
	public static String InsertGh        = ip2+"api/UserApi/InsertGh"; 
	
	//挂号取号	
	public static String K_register        = ip2+"api/UserApi/K_register"; 
	
	//挂号排班	
	public static String InsertGhPT        = ip2+"api/UserApi/InsertGhPT"; 
	
	//我的预约信息	
	public static String GetMYorder        = ip2+"api/UserApi/GetMYorder"; 
	
	public static String GetDrugs        = ip2+"api/UserApi/GetDrugs"; 
			public static String GetDrugsMX        = ip2+"api/UserApi/GetDrugsMX"; 
	
	public static String GetXZDoctorWZ        = ip2+"api/UserApi/GetXZDoctorWZ"; 
	
	public static String GetDrListByDrGH        = ip2+"api/UserApi/GetDrListByDrGH"; 
			public static String GetFitem        = ip2+"api/UserApi/GetFitem"; 
			public static String GetClinireportResult        = ip2+"api/UserApi/GetClinireportResult"; 
			public static String GetClinireportResultMX        = ip2+"api/UserApi/GetClinireportResultMX"; 
			public static String GetJCResultMX        = ip2+"api/UserApi/GetJCResultMX"; 
	//门诊
			public static String GetMYK_register        = ip2+"api/UserApi/GetMYK_register"; 
	
	//门诊
				public static String GetMClinicport        = ip2+"api/UserApi/GetMClinicport"; 
		//常见问题
	public static String GetFAQ        = ip2+"api/UserApi/GetFAQ"; 
	
	//消息
	public static String GetMessage        = ip2+"api/UserApi/GetMessage";
	
	//获取手机验证码
		public static String GetVerifyCode1        = ip2+"api/UserApi/GetVerifyCode";
	
		//获取单元
		public static String K_registerYY        = ip2+"api/UserApi/K_registerYY";
	
		//获取单元
				public static String GetMClinicportMX        = ip2+"api/UserApi/GetMClinicportMX";
	
				
				//无科室获取医生
				public static String GetDrListByHosIdGH    = ip2+"api/UserApi/GetDrListByHosIdGH";
				//挂号开单
				public static String GetKfee    = ip2+"api/UserApi/GetKfee";
					
				//获取支付宝信息
				public static String GetAliPaySign  = ip2+"api/UserApi/GetAliPaySign";
				//有按科室挂号列表
				public static String GetdeptListByHosIdGH    = ip2+"api/UserApi/GetdeptListByHosIdGH";
				//返回结果
				public static String ReturnReslut    = ip2+"api/UserApi/ReturnReslut";
				//修改密码
				public static String EditPassWordnew    = ip2+"api/UserApi/EditPassWordnew";
				//个人就诊卡
				public static String GetMyMr    = ip2+"api/UserApi/GetMyMrn";
				//智能分诊
				public static String GetIntelligence    = ip2+"api/UserApi/GetIntelligence";
				//获取分诊名称
				public static String GetAskDept    = ip2+"api/UserApi/GetAskDept";
				
}
