/*
 * Every method forwards one request to the client API returned by Globals.getClientAPI(), fetched
 * anew on each call, and catches any exception so that nothing propagates to the caller. Each
 * failure becomes a fallback value instead. Lookups give null, table queries give an empty Vector,
 * and insert, delete, update and checkPassword give false. getNewArtInsID gives "error" and
 * getCurrentTask gives a placeholder Task. The class holds no state, so calls need no particular
 * order, and the exception detail is discarded, with some paths only printing a short message to
 * standard output.
 */
package plugin.toolkit;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

import objectbroker.Globals;

import pe.pase.Artifact;
import pe.pase.Company;
import pe.pase.Department;
import pe.pase.FormAPI;
import pe.pase.MemberRecord;
import pe.pase.PASEProcess;
import pe.pase.PASEartInstance;
import pe.pase.Role;
import pe.pase.Task;

public class ProcessBroker {

	public Company getCompany(){
	try
	{		
		// Catching Exception also covers failures inside Globals.getClientAPI() itself, and a null
		// client API surfaces as a NullPointerException that is caught here too.
		return Globals.getClientAPI().getCompany();

	}
	catch(Exception e)
	{				
		// A failure and a genuine null answer from the API both reach the caller as null, so a
		// null result carries no cause.
		return null;
	}
	
	}
	
	public Department getDepartment(String name){
		try
		{
			return Globals.getClientAPI().getDepartment(name);
		}
		catch(Exception e)
		{				
			return null;
		}
	}

	public String getDepartmentName(){
		try
		{
			return Globals.getClientAPI().getDepartmentName();
		}
		catch(Exception e)
		{				
			return null;
		}
	}


		
	public Role getRole(String name){
	try
	{
		return Globals.getClientAPI().getRole(name);
	}
	catch(Exception e)
	{				
		return null;
	}
	}


	public MemberRecord getCurrentMember(){
		try
			{
				return Globals.getClientAPI().getCurrentMember();
			}
			catch(Exception e)
			{				
						return null;
			}					
	}

			
	public PASEProcess getProcess(String name){
			try
			{
				return Globals.getClientAPI().getProcess(name);
			}
			catch(Exception e)
			{
				return null;
			}				
	}




	public Vector getAllProcess(){
		try
		{
			// The Vector comes straight from the client API; its element type is not checked here.
			return Globals.getClientAPI().getAllProcess();
		}
		catch(Exception e)
		{				
			return null;
		}	
	}



	public Artifact getArtifact(String name){
		try
		{
			return Globals.getClientAPI().getArtifact(name);
		}
		catch(Exception e)
		{				
			return null;
		}	
	}



	public Vector getAllArtifact(){
		try
		{
			return Globals.getClientAPI().getAllArtifact();
		}
		catch(Exception e)
		{				
			return null;
		}	
	}

	
	public Vector getArtifactForm(String name){
		try
		{
			return Globals.getClientAPI().getArtifactForm(name);
		}
		catch(Exception e)
		{				
			return null;
		}	
	}


	public Task getTask(String name){
		try
		{
			return Globals.getClientAPI().getTask(name);
		}
		catch(Exception e)
		{				
			return null;
		}	
	}


	public Vector getMemberTask(String name){
		try
		{
			return Globals.getClientAPI().getMemberTask(name);
		}
		catch(Exception e)
		{				
			return null;
		}	
	}

	
	public Vector getProcessTask(String name){
		try
		{
			return Globals.getClientAPI().getProcessTask(name);
		}
		catch(Exception e)
		{				
			return null;
		}	
	}

																															
	public PASEartInstance getArtInstance(String name){
		try
		{
			return Globals.getClientAPI().getArtInstance(name);
		}
		catch(Exception e)
		{				
			return null;
		}	
	}



	public Vector getCurrentArtInstance(){
		try
		{
			return Globals.getClientAPI().getCurrentArtInstance();
		}
		catch(Exception e)
		{				
			return null;
		}	
	}


	public Vector getArtifactInstance(String artifactName){
		try
		{
			return Globals.getClientAPI().getArtifactInstance(artifactName);
		}
		catch(Exception e)
		{				
			return null;
		}	
	}

																		

	


	public Vector getTranslateArtInsList(String artInsID){
		try
		{
			return Globals.getClientAPI().getTranslateArtInsList(artInsID);
		}
		catch(Exception e)
		{				
			return null;
		}	
	}


	public PASEartInstance createArtInstance(String instanceID){
		try
		{
			// On failure no instance is created and null is returned, so callers must check before
			// using the result.
			return Globals.getClientAPI().createArtInstance(instanceID);
		}
		catch(Exception e)
		{				
			return null;
		}	
	}



	public Task getCurrentTask(Component comp){
		try
		{
			// The FormAPI lookup and getCurrentTask share one try, so a failure in either one
			// leads to the fallback task.
			return Globals.getClientAPI().getFormAPI(comp).getCurrentTask();
		}
		catch(Exception e)
		{				
			// Any failure returns a new Task named "DesignTime Testing" rather than null, so a
			// failure is never seen as null here.
			return new Task("DesignTime Testing");      // only for design time testing
		}	
	}

	
	public FormAPI getFormAPI(Component comp){
		try
		{
			return Globals.getClientAPI()
			.getFormAPI(comp);
		}
		catch(Exception e)
		{				
			// Unlike getCurrentTask, this path has no substitute object and returns null after
			// printing a message.
			System.out.println("null formAPI");
			return null;
		}	
	}


	public Vector query(String tableName,Hashtable condition){
		// Passes -1 as the duration, leaving what that value means to the client API's query.
		return query(tableName,condition,-1);
	}



	public Vector query(String tableName,Hashtable condition,int duration){
		try
		{
			return Globals.getClientAPI().query(tableName,condition,duration);
		}
		catch(Exception e)
		{
			System.out.println("query error");				
			// A fresh empty Vector lets callers iterate without a null check, but an error then
			// looks the same as a query that matched no rows.
			return new Vector();
		}	
	}

	public Vector query(String tableName,Vector columns){
		try
		{
			return Globals.getClientAPI().query(tableName,columns);
		}
		catch(Exception e)
		{				
			System.out.println("query error");				
			return new Vector();
		}	
	}


	public boolean insert(String tableName,Vector keys,Vector values){
		try
		{
			// The result is false both when the API reports failure and when it throws.
			return Globals.getClientAPI().insert(tableName,keys,values);
		}
		catch(Exception e)
		{				
			System.out.println("insert error");				
			return false;
		}	
	}



	public boolean delete(String tableName,Vector keys,Vector values){
		try
		{
			return Globals.getClientAPI().delete(tableName,keys,values);
		}
		catch(Exception e)
		{				
			// Unlike the other messages, this one includes the table name to show which delete
			// failed.
			System.out.println("[delete error] "+tableName);				
			return false;
		}	
	}


	public boolean delete(String sql){
		try
		{
			// The SQL string is passed through unchanged.
			return Globals.getClientAPI().delete(sql);
		}
		catch(Exception e)
		{				
			System.out.println("[delete error] "+sql);				
			return false;
		}	
	}


	public boolean update(String tableName,Vector columns,Vector values,Vector whereColumns,Vector whereValues){
		try
		{
			return Globals.getClientAPI().update(tableName,columns,values,whereColumns,whereValues);
		}
		catch(Exception e)
		{				
			System.out.println("update error");				
			return false;
		}	
	}

												
	
	
	public String getNewArtInsID(){
		try
			{
				return Globals.getClientAPI().getNewArtInsID();
			}
			catch(Exception e)
			{				
				System.out.println("getArtInsID error");				
				// On failure the literal "error" is returned in place of an ID, so a caller that
				// uses the result as an instance ID cannot otherwise detect the failure.
				return "error";
			}	
	}

	
	public Vector getAllOrgRoleList(){
		try
		{
			return Globals.getClientAPI().getAllOrgRoleList();
		}
		catch(Exception e)
		{				
			System.out.println("getAllOrgRoleList error");				
			return null;
		}	
	}

	
	public Vector getAllPrjRoleList(){
		try
		{
			return Globals.getClientAPI().getAllPrjRoleList();
		}
		catch(Exception e)
		{				
			System.out.println("getAllPrjRoleList error");				
			return null;
		}	
	}


	public boolean checkPassword(String memID,String password ,Vector allOrgRoleList){
		try
		{
			// An exception during the check returns false, the same as a rejected password.
			return Globals.getClientAPI().checkPassword(memID,password,allOrgRoleList);
		}
		catch(Exception e)
		{				
			System.out.println("checkPassword error");				
			return false;
		}	
	}


	public String getSignatureImage(String memID){
		try
		{
			return Globals.getClientAPI().getSignatureImage(memID);
		}
		catch(Exception e)
		{				
			System.out.println("getSignatureImage error");				
			return null;
		}	
	}


	//传入 一个member的  name  ，返回这个member的memberID
	public String getMemID(String memberNameString){
		try
		{
			return Globals.getClientAPI().getMemID(memberNameString);
		}
		catch(Exception e)
		{				
			System.out.println("getMemID error");				
			return null;
		}	
	}


	public String getDepNameByRoleID(String roleID){
		try
		{
			return Globals.getClientAPI().getDepNameByRoleID(roleID);
		}
		catch(Exception e)
		{				
			System.out.println("getMemID error");				
			return null;
		}	
	}

	/**
	 * Returns pe.pde.Department, a different type from the pe.pase.Department returned by
	 * getDepartment(String).
	 */
	public pe.pde.Department getDepartmentByID(String depID){
		try
		{
			return Globals.getClientAPI().getDepartmentByID(depID);
		}
		catch(Exception e)
		{				
			System.out.println("getMemID error");				
			return null;
		}	
	}


}
